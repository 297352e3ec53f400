/*
 * Serializable pair of a tab label and its keywords, so it can be written out inside a ClinicInfo.
 */
package me.garsavio.GarsavioYunqi.api;

import java.io.Serializable;

/**
 * A tab of a clinic's problem list: its label and the search keywords behind it.
 */
public final class ClinicTab implements Serializable {
    public String tag;
    public String keywords;
}
