/*
 * Creates the Apache HTTP clients used by the downloaders and the uploader, and wraps their
 * request execution. The clients do not follow redirects, send "SymptomChecker" as user agent and
 * start with 15 s connect and read timeouts, which callers raise with setTimeout. Passing true to
 * createClient instead routes HTTPS through TrustAllSocketFactory on a thread-safe connection
 * manager.
 */
package me.garsavio.GarsavioYunqi.download;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpUtils {
    public static final HttpResponse executeRequest(HttpClient httpClient, HttpUriRequest request) throws IOException {
        HttpResponse response;
        try {
            // Drops pooled connections that are past their keep-alive before the request reuses
            // one.
            httpClient.getConnectionManager().closeExpiredConnections();
            response = httpClient.execute(request);
        } catch (IOException e) {
            // Aborting releases the connection the failed request held before the IOException is
            // rethrown.
            request.abort();
            throw e;
        }
        return response;
    }

    public static final HttpClient createClient(boolean ignoreSSL) {
        DefaultHttpClient httpClient;
        HttpParams params = new BasicHttpParams();
        // With redirects off, a 3xx response reaches callers as is, and their status checks treat
        // anything but 200 as failure.
        HttpClientParams.setRedirecting(params, false);
        HttpProtocolParams.setUserAgent(params, "SymptomChecker");
        applyTimeout(params, 15000);
        if (ignoreSSL) {
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loads an empty key store for the SSLSocketFactory superclass; the sockets
                // themselves come from the factory's own SSL context.
                trustStore.load(null, null);
                SSLSocketFactory sf = new TrustAllSocketFactory(trustStore);
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                // Registers plain HTTP on port 80 and HTTPS on port 443 with the custom factory.
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sf, 443));
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
                httpClient = new DefaultHttpClient(ccm, params);
            } catch (Exception e) {
                // Any failure while setting up the custom factory, such as TrustAllManager finding
                // no X509 manager, falls back to a default client with the same params.
                httpClient = new DefaultHttpClient(params);
            }
        } else {
            httpClient = new DefaultHttpClient(params);
        }
        return httpClient;
    }

    public static void setTimeout(HttpClient httpClient, int milliseconds) {
        // Changes the params of the client itself, so the new timeouts apply to every later
        // request on that client.
        applyTimeout(httpClient.getParams(), milliseconds);
    }

    private static void applyTimeout(HttpParams params, int milliseconds) {
        HttpConnectionParams.setConnectionTimeout(params, milliseconds);
        // Uses the same value for connecting and for waiting on socket reads.
        HttpConnectionParams.setSoTimeout(params, milliseconds);
    }
}
