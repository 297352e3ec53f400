/*
 * Checked exception that carries the HTTP status of a failed download and shows it in toString.
 */
package me.garsavio.GarsavioYunqi.download;

public final class DownloadFailedException extends Exception {
    private int errorCode;

    public DownloadFailedException(int errorCode2) {
        this.errorCode = errorCode2;
    }

    public final String toString() {
        return "Download failed, error code: " + this.errorCode;
    }
}
