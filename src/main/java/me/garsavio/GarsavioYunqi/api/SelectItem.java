package me.garsavio.GarsavioYunqi.api;

/**
 * A selectable entry of the reminder list; id 0 means none.
 */
public final class SelectItem {
    public int id;
    public String title;
}
