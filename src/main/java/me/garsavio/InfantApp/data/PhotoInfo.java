/*
 * Photo caption and URL with integer width and height, all public fields.
 */
package me.garsavio.InfantApp.data;

public final class PhotoInfo {
    public String caption;
    public String photoUrl;
    public int width, height;
}
