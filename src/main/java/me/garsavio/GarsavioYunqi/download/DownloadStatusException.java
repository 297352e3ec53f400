/*
 * Checked exception that FileUploader throws with the HTTP status code of a non-200 upload
 * response.
 */
package me.garsavio.GarsavioYunqi.download;

public final class DownloadStatusException extends Exception {
    private int errorCode;

    public DownloadStatusException(int errorCode2) {
        this.errorCode = errorCode2;
    }

    public final String toString() {
        return "Download failed, error code: " + this.errorCode;
    }
}
