/*
 * Listener for an image download; shouldLoad decides whether a queued request is still fetched.
 */
package me.garsavio.GarsavioYunqi.download;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageDownloaded(Bitmap bitmap, String str);

    boolean shouldLoad();
}
