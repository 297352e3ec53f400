/*
 * Input for FileUploader: the URI string serves as a file path, and type 67 means image, 119
 * audio.
 */
package me.garsavio.GarsavioYunqi.download;

import android.net.Uri;

public final class UploadRequest {
    public Uri uri;
    public int type;

    public UploadRequest(Uri uri2, int type2) {
        this.uri = uri2;
        this.type = type2;
    }
}
