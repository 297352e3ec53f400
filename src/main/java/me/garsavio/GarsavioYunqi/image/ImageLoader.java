/*
 * One instance per process owns a queue and a daemon thread that runs ImageDownloadWorker on it.
 * load looks in ImageCache first and queues a download only when the file is missing. The worker
 * takes requests from the queue and reports through ResultHandler. ResultHandler runs on the main
 * looper and gives the bitmap to the request's callback, which is the view for a view load and
 * null for a prefetch.
 */
package me.garsavio.GarsavioYunqi.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.download.ImageCallback;
import me.garsavio.GarsavioYunqi.download.ImageDownloadRequest;
import me.garsavio.GarsavioYunqi.download.ImageDownloadWorker;

/**
 * Shows web images in WebImageViews: from the file cache when the image is there, otherwise
 * through one background ImageDownloadWorker, which caches the file and reports back here.
 */
public final class ImageLoader {
    private static ImageLoader instance;
    /**
     * Shared with the worker thread. It is a raw queue holding ImageDownloadRequest objects.
     */
    private final BlockingQueue queue = new LinkedBlockingQueue();

    private ImageLoader(Context context) {
        Thread worker = new Thread(new ImageDownloadWorker(context, new ResultHandler(), queue));
        // A daemon thread does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null)
            instance = new ImageLoader(context.getApplicationContext());
        return instance;
    }

    /**
     * Shows the view's image url in it; a view without a url is left as it is.
     */
    public final void load(WebImageView view) {
        String url = view.getImageUrl();
        if (TextUtils.isEmpty(url))
            return;
        // Images loaded here are never marked encrypted.
        WebImage webImage = new WebImage(url, false);
        Bitmap bitmap = ImageCache.load(webImage);
        if (bitmap != null)
            view.onImageDownloaded(bitmap, url);
        else
            enqueue(new ImageDownloadRequest(webImage, view));
    }

    /**
     * Fetches the image into the file cache, for a screen that shows it later.
     */
    public final void load(String url) {
        if (TextUtils.isEmpty(url))
            return;
        WebImage webImage = new WebImage(url, false);
        // When the file is already cached there is nothing to do, since no view waits for the
        // image.
        if (!ImageCache.getFile(webImage).exists())
            enqueue(new ImageDownloadRequest(webImage, null));
    }

    private void enqueue(ImageDownloadRequest request) {
        // A request that equals one still waiting, by its equals, is not queued a second time.
        if (!queue.contains(request))
            queue.add(request);
    }

    /**
     * The worker's reports: 1 a downloaded image, 2 a failure (the view keeps what it shows).
     */
    private static final class ResultHandler extends Handler {
        ResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            ImageDownloadRequest request = (ImageDownloadRequest) msg.obj;
            // Failures (what 2), and prefetches that have no callback, end here without doing
            // anything.
            if (msg.what == 1 && request.getCallback() != null) {
                WebImage webImage = request.getWebImage();
                ImageCallback callback = request.getCallback();
                callback.onImageDownloaded(webImage.getBitmap(), webImage.getUrl());
            }
        }
    }
}
