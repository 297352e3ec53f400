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
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.ImageResizer;
import me.garsavio.GarsavioYunqi.cache.ResizedImage;
import me.garsavio.GarsavioYunqi.support.SessionManager;

public final class FileUploader {
    private HttpClient mClient = HttpUtils.createClient(false);
    private String mUrl = (ApiConfig.getApiHost() + "/files/upload/");

    public FileUploader() {
    }

    private HttpResponse execute(HttpUriRequest request) throws IOException, DownloadStatusException {
        HttpResponse httpResponse = HttpUtils.executeRequest(this.mClient, request);
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        if (statusCode == 200) {
            return httpResponse;
        }
        httpResponse.getEntity().consumeContent();
        throw new DownloadStatusException(statusCode);
    }

    // Request type 67 uploads an image, 119 an audio recording.
    public final UploadResult upload(UploadRequest uploadRequest) throws IOException, DownloadStatusException {
        if (uploadRequest.type == 67 || uploadRequest.type == 119) {
            UploadResult result = new UploadResult();
            HttpUtils.setTimeout(this.mClient, 90000);
            HttpPost post = new HttpPost(this.mUrl);
            post.setHeader("Cookie", SessionManager.getInstance((Context) null).getCookie());
            a.a.b.a.a.h entity = new a.a.b.a.a.h(a.a.b.a.a.e.BROWSER_COMPATIBLE, (byte) 0);
            if (uploadRequest.type == 67) {
                result.localPath = uploadRequest.uri.toString();
                ResizedImage resImage = ImageResizer.resize(uploadRequest.uri.toString(), 768, 1024);
                if (resImage == null) {
                    throw new IOException();
                }
                result.width = resImage.width;
                result.height = resImage.height;
                entity.a("file", new a.a.b.a.a.a.d(new File(resImage.path), "image/jpeg", '\u0000'));
                entity.a("type", new a.a.b.a.a.a.e("image"));
            } else if (uploadRequest.type == 119) {
                File audioFile = new File(uploadRequest.uri.toString());
                entity.a("file", new a.a.b.a.a.a.d(audioFile, "audio/3gp", '\u0000'));
                entity.a("type", new a.a.b.a.a.a.e("audio"));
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
                String response = responseBuilder.toString();
                JSONObject object = new JSONObject(response);
                result.remoteFile = object.getString("file");
                return result;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final String uploadForUrl(UploadRequest uploadRequest) throws IOException, DownloadStatusException {
        File audioInnerFile;
        String str = null;
        ResizedImage resImage;
        HttpUtils.setTimeout(this.mClient, 90000);
        HttpPost post = new HttpPost(this.mUrl);
        post.setHeader("Cookie", SessionManager.getInstance((Context) null).getCookie());
        a.a.b.a.a.h entity = new a.a.b.a.a.h(a.a.b.a.a.e.BROWSER_COMPATIBLE, (byte) 0);
        if (uploadRequest.type == 67) {
            resImage = ImageResizer.resize(uploadRequest.uri.toString(), 768, 1024);
            String localFilePath = (resImage == null ? null : resImage.path);
            if (localFilePath == null) {
                throw new IOException();
            }
            entity.a("file", new a.a.b.a.a.a.d(new File(localFilePath), "image/jpeg", '\u0000'));
            entity.a("type", new a.a.b.a.a.a.e("image"));
        } else if (uploadRequest.type == 119) {
            audioInnerFile = new File(uploadRequest.uri.toString());
            entity.a("file", new a.a.b.a.a.a.d(audioInnerFile, "audio/3gp", '\u0000'));
            entity.a("type", new a.a.b.a.a.a.e("audio"));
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
