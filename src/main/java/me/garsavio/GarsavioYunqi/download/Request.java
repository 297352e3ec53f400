/*
 * A subclass supplies getMethod, getPath, parseResponse and, for a POST, addParams. PullTask calls
 * setContext, then getUrl, addParams and parse. getUrl passes the context that PullTask set on to
 * ApiConfig. parse reads the whole body before the subclass sees it, so parseResponse always works
 * on a complete String.
 */
package me.garsavio.GarsavioYunqi.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * One call to the API server. A subclass gives the method, the path (which may carry its own
 * query) and, for a POST, the form parameters, and turns the answer's body into a Response.
 * PullTask sends it and tells the callback.
 */
public abstract class Request {
    /** Set by the PullTask that sends this request. */
    protected Context context;
    private RequestCallback callback;

    public Request(RequestCallback callback) {
        this.callback = callback;
    }

    public abstract HttpMethod getMethod();

    public abstract String getPath();

    protected abstract Response parseResponse(String content);

    /** Form parameters of a POST; none unless a subclass adds them. */
    public void addParams(List<NameValuePair> params) {
    }

    public final RequestCallback getCallback() {
        return this.callback;
    }

    /**
     * Package-private, so only classes in this package, such as PullTask, can set the context.
     */
    final void setContext(Context context) {
        this.context = context;
    }

    /**
     * The API host, the path, then the app's common query ("?" or "&" after the path's own
     * query). For example "/api/x/?a=1" gives "http://host/api/x/?a=1&platform=android...".
     */
    public final String getUrl() {
        String path = getPath();
        return ApiConfig.getApiHost() + path + (path.indexOf('?') >= 0 ? "&" : "?")
                + ApiConfig.getQueryParams(this.context);
    }

    /** Reads the whole body as UTF-8 and parses it. */
    public final Response parse(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The loop stops when read returns -1 at the end of the stream, and also on a read of 0
        // bytes.
        while ((n = is.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here once it has been fully read.
        is.close();
        return parseResponse(new String(out.toByteArray(), "UTF-8"));
    }
}
