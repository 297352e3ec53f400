/*
 * Posts an image or audio file as a multipart form to the API's /files/upload/ endpoint. It then
 * reads the server's name for the stored file from the JSON field "file". Both upload methods set
 * a 90 s timeout, attach the session cookie and build the entity. Both go through execute, which
 * turns any status other than 200 into a DownloadStatusException. upload also returns the local
 * path and resized dimensions in an UploadResult, while uploadForUrl returns only the remote name.
 */
package me.garsavio.GarsavioYunqi.download;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.ImageResizer;
import me.garsavio.GarsavioYunqi.cache.ResizedImage;
import me.garsavio.GarsavioYunqi.support.SessionManager;

public final class FileUploader {
    private HttpClient mClient = HttpUtils.createClient(false);
    /**
     * Fixed at construction from the current apiIndex, so a later rotateApiIndex does not change
     * where this instance uploads.
     */
    private String mUrl = (ApiConfig.getApiHost() + "/files/upload/");

    public FileUploader() {
    }

    private HttpResponse execute(HttpUriRequest request) throws IOException, DownloadStatusException {
        HttpResponse httpResponse = HttpUtils.executeRequest(this.mClient, request);
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        if (statusCode == 200) {
            return httpResponse;
        }
        // Drains the body before throwing so the connection can go back to the client's pool.
        httpResponse.getEntity().consumeContent();
        throw new DownloadStatusException(statusCode);
    }

    // Request type 67 uploads an image, 119 an audio recording.
    public final UploadResult upload(UploadRequest uploadRequest) throws IOException, DownloadStatusException {
        if (uploadRequest.type == 67 || uploadRequest.type == 119) {
            UploadResult result = new UploadResult();
            // Replaces the 15 s default from createClient on this instance's client, and the new
            // value stays set for later calls.
            HttpUtils.setTimeout(this.mClient, 90000);
            HttpPost post = new HttpPost(this.mUrl);
            // The session cookie is read through SessionManager, which is given a null context
            // here.
            post.setHeader("Cookie", SessionManager.getInstance((Context) null).getCookie());
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (uploadRequest.type == 67) {
                result.localPath = uploadRequest.uri.toString();
                // Images are sent as JPEG from the path ImageResizer returns for bounds 768 and
                // 1024. A null result aborts with an IOException before any request is made.
                ResizedImage resImage = ImageResizer.resize(uploadRequest.uri.toString(), 768, 1024);
                if (resImage == null) {
                    throw new IOException();
                }
                // Width and height are those of the resized image, not of the original.
                result.width = resImage.width;
                result.height = resImage.height;
                entity.addPart("file", new FileBody(new File(resImage.path), ContentType.create("image/jpeg")));
                entity.addPart("type", new StringBody("image", ContentType.DEFAULT_TEXT));
            } else if (uploadRequest.type == 119) {
                // For audio the URI string is used directly as a file path and sent as audio/3gp.
                File audioFile = new File(uploadRequest.uri.toString());
                entity.addPart("file", new FileBody(audioFile, ContentType.create("audio/3gp")));
                entity.addPart("type", new StringBody("audio", ContentType.DEFAULT_TEXT));
            }
            post.setEntity(entity);
            HttpResponse httpResponse = execute(post);
            try {
                InputStream instream = httpResponse.getEntity().getContent();
                StringBuilder responseBuilder = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                // Lines are joined without separators, which JSON text tolerates because a JSON
                // string cannot hold a raw line break.
                for (String tempResponse = reader.readLine(); tempResponse != null; tempResponse = reader.readLine()) {
                    responseBuilder.append(tempResponse);
                }
                String response = responseBuilder.toString();
                JSONObject object = new JSONObject(response);
                result.remoteFile = object.getString("file");
                return result;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Also reached for any type other than 67 and 119, without sending anything.
        return null;
    }

    /**
     * Sends the same request as upload but returns only the server's "file" value. It returns null
     * when the response cannot be read or parsed, and HTTP errors still throw
     * DownloadStatusException.
     */
    public final String uploadForUrl(UploadRequest uploadRequest) throws IOException, DownloadStatusException {
        File audioInnerFile;
        String str = null;
        ResizedImage resImage;
        HttpUtils.setTimeout(this.mClient, 90000);
        HttpPost post = new HttpPost(this.mUrl);
        post.setHeader("Cookie", SessionManager.getInstance((Context) null).getCookie());
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        if (uploadRequest.type == 67) {
            resImage = ImageResizer.resize(uploadRequest.uri.toString(), 768, 1024);
            // A null resize result becomes a null path and then an IOException, as in upload.
            String localFilePath = (resImage == null ? null : resImage.path);
            if (localFilePath == null) {
                throw new IOException();
            }
            entity.addPart("file", new FileBody(new File(localFilePath), ContentType.create("image/jpeg")));
            entity.addPart("type", new StringBody("image", ContentType.DEFAULT_TEXT));
        } else if (uploadRequest.type == 119) {
            audioInnerFile = new File(uploadRequest.uri.toString());
            entity.addPart("file", new FileBody(audioInnerFile, ContentType.create("audio/3gp")));
            entity.addPart("type", new StringBody("audio", ContentType.DEFAULT_TEXT));
        }
        post.setEntity(entity);
        HttpResponse httpResponse = execute(post);
        try {
            InputStream instream = httpResponse.getEntity().getContent();
            StringBuilder responseBuilder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
            for (String tempResponse = reader.readLine(); tempResponse != null; tempResponse = reader.readLine()) {
                responseBuilder.append(tempResponse);
            }
            str = new JSONObject(responseBuilder.toString()).getString("file");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return str;
    }
}
