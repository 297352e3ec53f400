/*
 * sendRequest tags each request with the current generation and runs fetch on a cached thread pool
 * that it creates when first needed. fetch builds a GET or a form POST, adds the gzip and session
 * headers, checks the status and parses the body. deliver posts the outcome to the main looper.
 * finish raises the generation and drops the pool. The generation is checked before posting and
 * again on the main thread, so results that arrive late are discarded. sendRequest and finish are
 * synchronized because both use the executor field.
 */
package me.garsavio.GarsavioYunqi.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

import me.garsavio.GarsavioYunqi.api.LoginResponse;
import me.garsavio.GarsavioYunqi.support.SessionManager;

/**
 * Sends requests off the main thread and tells each request's callback on the main thread: the
 * parsed Response on a 200 answer (never null), otherwise the exception (UnauthorizedException on
 * 401, ResponseException on another status, the I/O or parse error as thrown). Activities own one
 * (getScheduler()); services and caches make their own.
 */
public final class PullTask {
    private Context context;
    private HttpClient client;
    private ExecutorService executor;
    private Handler handler;
    /** Raised by finish(); a request sent before it no longer reaches its callback. */
    private volatile int generation = 0;

    public PullTask(Context context) {
        this.context = context;
        // One client is built per PullTask, and every request it sends shares that client.
        this.client = HttpUtils.createClient(true);
        // Bound to the main looper, so callbacks run on the main thread whichever thread created
        // this PullTask.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final synchronized void sendRequest(final Request request) {
        // The pool is created on first use, and again after finish() has shut the previous one
        // down.
        if (this.executor == null) {
            this.executor = Executors.newCachedThreadPool();
        }
        // Read under the lock, so the request is tied to the generation in force when it was sent.
        final int sentIn = this.generation;
        // The context is set before the worker runs, because getUrl passes it on to build the
        // common query.
        request.setContext(this.context);
        this.executor.execute(new Runnable() {
            public void run() {
                Response response = null;
                Exception error = null;
                try {
                    response = fetch(request);
                } catch (Exception e) {
                    error = e;
                }
                // Every exception from fetch, including the status exceptions, becomes the error
                // that is passed on.
                deliver(request, response, error, sentIn);
            }
        });
    }

    /**
     * Ends the work in hand: queued requests are dropped and the callbacks of requests still
     * running are not told. A later sendRequest starts afresh.
     */
    public final synchronized void finish() {
        this.generation++;
        if (this.executor != null) {
            // shutdownNow discards queued tasks and interrupts running ones. A fetch that still
            // completes is then dropped by the generation check in deliver.
            this.executor.shutdownNow();
            this.executor = null;
        }
    }

    private Response fetch(Request request) throws Exception {
        HttpUriRequest httpRequest;
        if (request.getMethod() == HttpMethod.Post) {
            HttpPost post = new HttpPost(request.getUrl());
            List<NameValuePair> params = new LinkedList<NameValuePair>();
            request.addParams(params);
            // The form fields are encoded as UTF-8.
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            httpRequest = post;
        } else {
            httpRequest = new HttpGet(request.getUrl());
        }
        // Asks the server for a gzip body. The Content-Encoding check below unwraps it when the
        // server sends one.
        httpRequest.addHeader("Accept-Encoding", "gzip");
        // the session of the logged-in account goes with every request, as FileUploader sends it
        String cookie = SessionManager.getInstance(this.context).getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            httpRequest.addHeader("Cookie", cookie);
        }
        HttpResponse httpResponse = HttpUtils.executeRequest(this.client, httpRequest);
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        HttpEntity entity = httpResponse.getEntity();
        if (statusCode != 200) {
            if (entity != null) {
                // The body of a failed answer is read off and discarded before throwing, which
                // lets HttpClient release the connection.
                entity.consumeContent();
            }
            if (statusCode == 401) {
                throw new UnauthorizedException();
            }
            throw new ResponseException(statusCode);
        }
        // Only a 200 answer reaches this point. Its body is read next, through a gzip wrapper when
        // the server says so.
        InputStream is = entity.getContent();
        Header encoding = httpResponse.getFirstHeader("Content-Encoding");
        if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
            is = new GZIPInputStream(is);
        }
        // A request that made nothing of the body (null) still reaches onSuccess with a Response,
        // whose null data the callbacks treat as a failed answer.
        Response response = request.parse(is);
        // A login's session comes in a header; like AccountSyncTask, the first one goes into the
        // LoginResponse, where the login screens take it for the session.
        Header[] cookies = httpResponse.getHeaders("Set-Cookie");
        if (cookies.length > 0 && response != null && response.getData() instanceof LoginResponse) {
            ((LoginResponse) response.getData()).cookie = cookies[0].getValue();
        }
        return response != null ? response : new Response(null);
    }

    private void deliver(final Request request, final Response response, final Exception error,
            final int sentIn) {
        final RequestCallback callback = request.getCallback();
        // A request without a callback has no one to tell. A request from an older generation is
        // dropped before anything is posted.
        if (callback == null || sentIn != this.generation) {
            return;
        }
        this.handler.post(new Runnable() {
            public void run() {
                // Checked again on the main thread, because finish() may run between the post and
                // this run.
                if (sentIn != PullTask.this.generation) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess(request, response);
                } else {
                    callback.onFailure(request, error);
                }
            }
        });
    }
}
