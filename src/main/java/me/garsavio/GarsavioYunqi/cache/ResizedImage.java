/*
 * Filled only by ImageResizer.resize, with the size of the scaled bitmap and the path of the JPEG
 * it writes.
 */
package me.garsavio.GarsavioYunqi.cache;

/**
 * A picture scaled down for upload: the JPEG file written and its size in pixels.
 */
public final class ResizedImage {
    public String path;
    public int width;
    public int height;
}
