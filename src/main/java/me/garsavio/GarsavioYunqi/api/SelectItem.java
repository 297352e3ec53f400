/*
 * Plain holder of one reminder list choice: its numeric id, the title shown and the thumbnail
 * address.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A selectable entry of the reminder list; id 0 means none. image is the URL of its share
 * thumbnail (may be empty).
 */
public final class SelectItem {
    public int id;
    public String title;
    public String image;
}
