/*
 * Plain holder; PossibleDiseaseRequest creates both lists, so a parsed result always has both of
 * them.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

/**
 * Possible diseases for the chosen symptoms (DiseaseItem), with the further symptom
 * options (SymptomChoice) the user can add.
 */
public final class PossibleDiseaseResult {
    public ArrayList options;
    public ArrayList diseases;
}
