/*
 * Filled by FileUploader.upload; width and height are set only for images.
 */
package me.garsavio.GarsavioYunqi.download;

public final class UploadResult {
    public String localPath;
    public String remoteFile;
    public int width;
    public int height;
}
