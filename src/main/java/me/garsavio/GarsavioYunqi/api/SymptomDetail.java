/*
 * Filled by SymptomDetailRequest. After a successful parse the three texts are never null, though
 * they may be empty.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

/**
 * One symptom's description, causes and checkups, and the diseases (model.Disease) it goes with.
 */
public final class SymptomDetail {
	public String description;
	public String cause;
	public String examination;
	public ArrayList diseases;
}
