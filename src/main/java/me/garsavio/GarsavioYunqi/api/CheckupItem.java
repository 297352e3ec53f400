/*
 * Holder for one checkup hit; SearchListAdapter shows its name.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A checkup found by the global search.
 */
public final class CheckupItem {
    public String checkupId;
    public String name;
}
