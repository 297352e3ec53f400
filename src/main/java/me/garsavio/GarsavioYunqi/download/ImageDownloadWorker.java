/*
 * Runs a background loop that takes ImageDownloadRequest objects from a shared BlockingQueue and
 * downloads each wanted image with HttpDownloader. Each image is saved as PNG in the image cache,
 * and the outcome goes to the given Handler. Requests whose callback no longer wants them are
 * dropped without a message. Every other request yields one message: 1 on success, 2 on failure.
 * The messages arrive on the handler's thread, while this thread only blocks on the queue and the
 * network.
 */
package me.garsavio.GarsavioYunqi.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;

import me.garsavio.GarsavioYunqi.image.ImageCache;
import me.garsavio.GarsavioYunqi.image.WebImage;
import me.garsavio.GarsavioYunqi.support.LoginSession;

public final class ImageDownloadWorker implements Runnable {
    private Context context;
    private ImageCache imageCache;
    private Handler mHandler;
    private BlockingQueue mQueue;
    private HttpDownloader mUpdator;

    public ImageDownloadWorker(Context context2, Handler handler, BlockingQueue queue) {
        this.context = context2;
        this.mQueue = queue;
        this.mHandler = handler;
        // Account and token are read only once, when the worker is built.
        this.imageCache = new ImageCache(LoginSession.getInstance(context2).getAccount(), LoginSession.getInstance(context2).getToken());
        this.mUpdator = new HttpDownloader();
    }

    // Posts the request to the handler; type 1 reports a downloaded image, 2 a failure.
    private void sendResult(ImageDownloadRequest request, int type) {
        Message msg = new Message();
        msg.what = type;
        msg.obj = request;
        this.mHandler.sendMessage(msg);
    }

    public final void run() {
        // Priority 10 is Android's background level, below the UI thread.
        android.os.Process.setThreadPriority(10);
        while (true) {
            ImageDownloadRequest request = null;
            try {
                // Blocks until a request arrives.
                request = (ImageDownloadRequest) this.mQueue.take();
                if (request.isWanted()) {
                    // downloadBitmap returns null rather than throwing for network or decode
                    // failures, which leads to message type 2 below.
                    Bitmap bitmap = this.mUpdator.downloadBitmap(request.getWebImage());
                    if (bitmap != null) {
                        request.getWebImage().setBitmap(bitmap);
                        ImageCache cache = this.imageCache;
                        WebImage webImage = request.getWebImage();
                        if (webImage.getBitmap() != null) {
                            File bitmapFile = null;
                            try {
                                // written beside the cache file and renamed over it, so ImageCache.load never reads half a file
                                File cacheFile = ImageCache.getFile(webImage);
                                bitmapFile = File.createTempFile("image", ".tmp", cacheFile.getParentFile());
                                FileOutputStream fos = new FileOutputStream(bitmapFile);
                                webImage.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                                fos.close();
                                // If the rename fails, the temp file is removed and any earlier
                                // cache file stays as it was.
                                if (!bitmapFile.renameTo(cacheFile)) {
                                    bitmapFile.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (bitmapFile != null) {
                                    try {
                                        bitmapFile.delete();
                                    } catch (Exception e2) {
                                    }
                                }
                            }
                        }
                        // Compares the downloaded image's URL with the session's account and token
                        // strings. A match with either changes the LoginSession state through
                        // markLoggedOut or markDownloadPending.
                        if (request.getWebImage().getUrl().equals(LoginSession.getInstance(this.context).getAccount())) {
                            LoginSession.getInstance(this.context).markLoggedOut();
                        }
                        if (request.getWebImage().getUrl().equals(LoginSession.getInstance(this.context).getToken())) {
                            LoginSession.getInstance(this.context).markDownloadPending();
                        }
                        sendResult(request, 1);
                    } else {
                        sendResult(request, 2);
                    }
                    // Adds a 10 ms pause between handled requests.
                    Thread.sleep(10);
                }
            } catch (Exception e3) {
                sendResult(request, 2);
            }
        }
    }
}
