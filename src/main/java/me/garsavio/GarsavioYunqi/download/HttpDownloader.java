/*
 * Fetches images and files over HTTP, with one client per instance. Both paths set a 90 s timeout
 * and go through execute, which drains the body and throws DownloadFailedException for any status
 * other than 200. Both read the body in 4 KB chunks with a 10 ms pause after each. downloadBitmap
 * builds the URL from the image host, undoes the byte shift of encrypted images and decodes the
 * image in memory. downloadFile streams the body to a local file and deletes the file if writing
 * fails.
 */
package me.garsavio.GarsavioYunqi.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.ByteArrayBuffer;

import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.GarsavioYunqi.image.WebImage;

public final class HttpDownloader {
    private HttpClient mClient = HttpUtils.createClient(false);

    public HttpDownloader() {
    }

    private HttpResponse execute(HttpUriRequest request) throws IOException, DownloadFailedException {
        HttpResponse response = HttpUtils.executeRequest(this.mClient, request);
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == 200) {
            return response;
        }
        // Draining the entity lets the pooled connection be reused before the status is thrown.
        response.getEntity().consumeContent();
        throw new DownloadFailedException(statusCode);
    }

    public final Bitmap downloadBitmap(WebImage webImage) throws IOException {
        Bitmap bitmap = null;
        StringBuilder urlBuilder = new StringBuilder();
        String url = webImage.getUrl();
        if (url.startsWith("http://")) {
            urlBuilder.append(url);
        } else {
            urlBuilder.append(ApiConfig.getImageHost());
            // The 14-character "/media/images/" prefix is swapped for "/media/crypt_images/", so
            // "/media/images/x/1.jpg" becomes host + "/media/crypt_images/x/1.jpg". A URL like
            // "images/a.png" instead becomes host + "/media/images/a.png".
            if (url.startsWith("/media/images/") && webImage.isEncrypted()) {
                urlBuilder.append("/media/crypt_images/");
                urlBuilder.append(url.substring(14));
            } else if (url.startsWith("images/")) {
                urlBuilder.append("/media/").append(url);
            } else {
                urlBuilder.append(url);
            }
        }
        HttpUtils.setTimeout(this.mClient, 90000);
        HttpGet get = new HttpGet(urlBuilder.toString());
        HttpResponse response = null;
        try {
            response = execute(get);
            byte[] buffer = new byte[4096];
            ByteArrayBuffer baf = new ByteArrayBuffer(4096);
            InputStream data = response.getEntity().getContent();
            while (true) {
                int readBytes = data.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (readBytes <= 0) {
                    break;
                }
                // encrypted images are served with every byte shifted down by one
                if (webImage.isEncrypted()) {
                    for (int i = 0; i < readBytes; i++) {
                        // Adding 1 and masking to 8 bits restores each byte, and 0xFF wraps to
                        // 0x00.
                        buffer[i] = (byte) ((buffer[i] + 1) & 255);
                    }
                }
                baf.append(buffer, 0, readBytes);
                try {
                    // Each chunk adds a 10 ms pause, so a 400 KB image needs at least 100 reads
                    // and so at least one second of sleeping.
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
            byte[] bitmapData = baf.toByteArray();
            // decodeByteArray returns null when the bytes are not a decodable image, so that case
            // also yields null.
            bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (response != null) {
                // Releases the connection whether the read succeeded or failed.
                response.getEntity().consumeContent();
            }
        }
        return bitmap;
    }

    public final void downloadFile(String remotePath, String localPath) throws IOException, DownloadFailedException {
        FileOutputStream fOut = null;
        StringBuilder urlBuilder = new StringBuilder();
        String str = ApiConfig.getApiHost();
        urlBuilder.append(str);
        String filePath = FilePaths.getDirectory();
        // Makes sure the FilePaths directory exists before any file is written.
        new File(filePath).mkdirs();
        // remotePath is appended to the API host as is, so "/media/x.amr" gives host +
        // "/media/x.amr".
        String url = urlBuilder.append(remotePath).toString();
        HttpUtils.setTimeout(this.mClient, 90000);
        HttpGet get = new HttpGet(url);
        // A non-200 status throws here, before the local file is opened.
        HttpResponse response = execute(get);
        File targetFile = null;
        try {
            targetFile = new File(localPath);
            fOut = new FileOutputStream(targetFile);
            byte[] buffer = new byte[4096];
            InputStream data = response.getEntity().getContent();
            while (true) {
                int readBytes = data.read(buffer);
                if (readBytes <= 0) {
                    break;
                }
                fOut.write(buffer, 0, readBytes);
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // On any failure the stream is closed and the partly written file is deleted before
            // the error is rethrown, so no truncated file stays at localPath.
            if (fOut != null) {
                try {
                    fOut.close();
                    fOut = null;
                } catch (Throwable th) {
                    if (fOut != null) {
                        fOut.close();
                    }
                    throw th;
                }
            }
            if (targetFile != null) {
                targetFile.delete();
            }
            throw t;
        }
        // Reached only after a complete read, and closes the finished file.
        if (fOut != null) {
            fOut.close();
        }
    }
}
