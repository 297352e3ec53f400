/*
 * Runs a background login loop. It posts the stored username, password and device token as a form
 * to the login request's URL until SessionManager reports a session, then passes the parsed
 * LoginResponse, with its first Set-Cookie value, to SessionManager.post. Setters on other threads
 * and each pass of run share one static lock. A 401 status or empty credentials end the task;
 * other failures double the wait between attempts, up to one hour.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.download.HttpUtils;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.LoginRequest;
import me.garsavio.GarsavioYunqi.api.LoginResponse;
import me.garsavio.GarsavioYunqi.image.ImageLoader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class AccountSyncTask implements Runnable {
    /**
     * Zero-length array used only as a monitor; because it is static, every instance shares this
     * one lock.
     */
    static byte[] lock;

    static {
        lock = new byte[0];
    }

    private Context context;
    /**
     * Seconds to sleep after a failed pass. It starts at 1, doubles on each failure and is capped
     * at 3600.
     */
    private int retryDelay;
    /**
     * Set once a login response has been parsed. It skips the sleep after the attempt and ends the
     * loop.
     */
    private boolean loggedIn;
    private String username;
    private String password;
    private String deviceToken;

    public AccountSyncTask(Context context) {
        this.username = "";
        this.password = "";
        this.deviceToken = "";
        this.loggedIn = false;
        this.retryDelay = 1;
        this.context = context;
    }

    public final void clearCredentials() {
        synchronized (lock) {
            username = "";
            password = "";
        }
    }

    public final void setDeviceToken(String deviceToken) {
        synchronized (lock) {
            this.deviceToken = deviceToken;
        }
    }

    public final void setCredentials(String username, String password) {
        synchronized (lock) {
            this.username = username;
            this.password = password;
        }
    }

    @Override
    public final void run() {
        HttpClient client = HttpUtils.createClient(true);
        HttpUtils.setTimeout(client, 15000);
        // Wait before the next attempt, using the delay that was in effect when the last login attempt started
        int sleepSeconds = 0;

        while (!SessionManager.getInstance(context).isLoggedIn()) {
            String currentUsername;
            String currentPassword;
            synchronized (lock) {
                // Copies are taken under the lock so that a concurrent setCredentials cannot mix
                // an old username with a new password within one attempt.
                currentUsername = new String(username);
                currentPassword = new String(password);
            }

            if (TextUtils.isEmpty(currentUsername)) return;
            if (TextUtils.isEmpty(currentPassword)) return;

            ApiConfig.initQueryParams(context);

            try {
                if (!SessionManager.getInstance(context).isLoggedIn()) {
                    // With repeated failures the sleeps run 1, 2, 4, ... 2048 seconds; after that,
                    // doubling goes past the cap and every later sleep is 3600.
                    sleepSeconds = retryDelay;
                    LoginRequest loginRequest = new LoginRequest(currentUsername, currentPassword, deviceToken, null);
                    client.getConnectionManager().closeExpiredConnections();

                    String url = loginRequest.getUrl();
                    HttpPost post = new HttpPost(url);
                    post.addHeader("Accept-Encoding", "gzip");
                    List<NameValuePair> params = new LinkedList<NameValuePair>();
                    params.add(new BasicNameValuePair("username", currentUsername));
                    params.add(new BasicNameValuePair("password", currentPassword));
                    params.add(new BasicNameValuePair("androidDeviceToken", deviceToken));
                    params.add(new BasicNameValuePair("daemon", "1"));
                    post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    HttpResponse httpResponse = client.execute(post);
                    StatusLine statusLine = httpResponse.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    // A 401 status is thrown as UnauthorizedException, which the catch below turns
                    // into a return without any retry. Any other non-200 status becomes
                    // ServerErrorException and takes the backoff path.
                    if (statusCode == 401) {
                        throw new UnauthorizedException((byte) 0);
                    }
                    if (statusCode != 200) {
                        throw new ServerErrorException((byte) 0);
                    }
                    InputStream is = httpResponse.getEntity().getContent();
                    // Gzip is asked for in the request, but the body is unwrapped only when the
                    // response header says gzip was actually used.
                    Header encoding = httpResponse.getFirstHeader("Content-Encoding");
                    if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
                        is = new GZIPInputStream(is);
                    }
                    Response response = loginRequest.parse(is);
                    LoginResponse loginResponse = (LoginResponse) response.getData();
                    Header[] cookies = httpResponse.getHeaders("Set-Cookie");
                    // Only the first Set-Cookie header is kept. If there is none, the cookie field
                    // stays as the parser left it.
                    if (cookies.length > 0) {
                        loginResponse.cookie = (cookies[0].getValue());
                    }
                    loggedIn = true;
                    retryDelay = 3600;
                    SessionManager.getInstance(context);
                    SessionManager.post(loginResponse);
                }
                // Reached only when the pass did not throw, either after a successful login or
                // when a session appeared before the attempt. It loads the stored account through
                // ImageLoader unless the account is empty or marked logged out.
                if (!TextUtils.isEmpty(LoginSession.getInstance(context).getAccount())
                        && !LoginSession.getInstance(context).isLoggedOut()) {
                    ImageLoader.getInstance(context).load(LoginSession.getInstance(context).getAccount());
                }
            } catch (UnauthorizedException unauthorizedException) {
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                retryDelay *= 2;
                if (retryDelay > 3600) {
                    retryDelay = 3600;
                }
            } finally {
                // Because this wait sits in finally, a 401 also waits out the current delay before
                // returning. An interrupt is swallowed, and the loop continues.
                if (!loggedIn) {
                    try {
                        Thread.sleep(sleepSeconds * 1000);
                    } catch (InterruptedException e) {
                    }
                }
            }

            if (loggedIn) {
                break;
            }
        }
    }
}
