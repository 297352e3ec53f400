/*
 * The web view loads the authorize URL, and OAuthWebViewClient reports the redirect to
 * WeiboAuthCallback. That callback shows dialog 1 and starts LoginHolder on another thread;
 * LoginHolder calls onWeiboLoggedIn back on the main thread, which stores the token pair and
 * closes the screen with RESULT_OK. loggingIn is shared with WeiboAuthCallback, so only one
 * exchange runs at a time.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.oauth.OAuthWebViewClient;
import me.garsavio.YunqiApp.R;

/**
 * Sina Weibo login: Weibo's authorize page in a web view; the code it redirects with is traded for
 * an access token (LoginHolder), which is kept in the prefs "garsavio_3party_login" as "sina_token"
 * with the Weibo user id as "sina_user", where the Weibo share screens read them.
 */
public class LoginActivity2 extends CYDoctorActivity {
    /**
     * Package-visible, so LoginHolder builds the access_token URL from the same base.
     */
    static final String OAUTH_URL = "https://api.weibo.com/oauth2/";
    /**
     * Set by WeiboAuthCallback when an exchange starts, cleared here on success.
     */
    boolean loggingIn = false;
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login2_view);
        this.titleBar.setTitle(getString(R.string.weibo_login));
        this.progress = findViewById(R.id.loading_progress);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OAuthWebViewClient(this, new WeiboAuthCallback(this)));
        // Only the redirect URI is URL-encoded; the app key goes in as it is. The token exchange
        // sends the same redirect string again, and OAuth 2 requires the two to match.
        webView.loadUrl(OAUTH_URL + "authorize?display=mobile&response_type=code&client_id="
                + getString(R.string.weibo_app_key) + "&redirect_uri="
                + URLEncoder.encode(getString(R.string.weibo_redirect_url)));
    }

    /**
     * Public so classes outside this package can call it; it only hides the spinner, and hiding it
     * again changes nothing.
     */
    public final void onLoadingFinished() {
        this.progress.setVisibility(View.GONE);
    }

    final void onWeiboLoggedIn(String token, String uid) {
        SharedPreferences prefs = getSharedPreferences("garsavio_3party_login", MODE_PRIVATE);
        // commit writes synchronously, so the values are on disk before the screen finishes and
        // the next screen can read them.
        prefs.edit().putString("sina_token", token).putString("sina_user", uid).commit();
        // Closes the progress dialog that WeiboAuthCallback showed.
        dismissDialog(1);
        this.loggingIn = false;
        Toast.makeText(this, R.string.weibo_login_success, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.logging_in), null);
        }
        return super.onCreateDialog(id);
    }
}
