// Stand-in for the Weibo SDK's Utility: performs an API request with Apache HttpClient and returns
// the answer's body. GET sends the parameters in the query, POST as a form, or, with an image, as
// a multipart form whose "pic" part holds the image. With the system property garsavio.host set
// (read as ApiConfig.serverHost reads it), the request goes to that host, with Weibo's path.
package com.weibo.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Utility {
    public static String a(Context context, String url, String method, WeiboParameters params) {
        return a(context, url, method, params, null);
    }

    public static String a(Context context, String url, String method, WeiboParameters params, byte[] image) {
        String host = System.getProperty("garsavio.host");
        if (!TextUtils.isEmpty(host))
            url = url.replaceFirst("^https?://[^/]+", host);
        try {
            HttpUriRequest request;
            if ("GET".equals(method)) {
                request = new HttpGet(url + "?" + URLEncodedUtils.format(params.pairs, "UTF-8"));
            } else {
                HttpPost post = new HttpPost(url);
                if (image == null) {
                    post.setEntity(new UrlEncodedFormEntity(params.pairs, "UTF-8"));
                } else {
                    MultipartEntity entity = new MultipartEntity();
                    for (NameValuePair pair : params.pairs)
                        entity.addPart(pair.getName(), new StringBody(pair.getValue(), Charset.forName("UTF-8")));
                    entity.addPart("pic", new ByteArrayBody(image, "pic.jpg"));
                    post.setEntity(entity);
                }
                request = post;
            }
            HttpResponse response = new DefaultHttpClient().execute(request);
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException ioException) {
            throw new WeiboException(ioException);
        }
    }
}
