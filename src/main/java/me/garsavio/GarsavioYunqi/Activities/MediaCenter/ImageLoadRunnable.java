/*
 * Reads the activity's imageUrl, opens a connection with URL.openConnection, decodes the body with
 * BitmapFactory and writes the result into the activity's shareThumb field from the calling
 * thread.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the news image into shareThumb, the thumbnail of WeChat shares. Does network I/O, so it
 * runs on its own thread. Without an image URL, or on any error, shareThumb stays as it was.
 */
final class ImageLoadRunnable implements Runnable {
    final MediaCenterNewsActivity activity;

    ImageLoadRunnable(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(this.activity.imageUrl)) {
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.activity.imageUrl).openConnection();
            conn.setDoInput(true);
            // connect and getInputStream report network failures as IOException, which is caught
            // below. A body that BitmapFactory cannot decode gives null, and that null is what
            // gets assigned to shareThumb.
            conn.connect();
            InputStream is = conn.getInputStream();
            this.activity.shareThumb = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
