/*
 * Fetches the image at the content screen's imageUrl over HTTP and stores the decoded Bitmap in
 * the activity's thumbnail field. ShareItemClickListener later attaches that thumbnail to a WeChat
 * message.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the news image into thumbnail, the thumbnail of WeChat shares. Does network I/O, so it
 * runs on its own thread. Without an image URL, or on any error, thumbnail stays as it was.
 */
final class ImageLoadRunnable implements Runnable {
    final HealthAlertContentActivity activity;

    ImageLoadRunnable(HealthAlertContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // TextUtils.isEmpty covers both null and "", so no connection is opened in either case.
        if (TextUtils.isEmpty(this.activity.imageUrl)) {
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.activity.imageUrl).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // BitmapFactory.decodeStream returns null for data it cannot decode; the field is
            // written from this thread.
            this.activity.thumbnail = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
