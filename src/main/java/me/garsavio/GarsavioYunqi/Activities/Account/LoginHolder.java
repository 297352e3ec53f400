/*
 * Runs on the thread that WeiboAuthCallback starts, so every touch of the screen goes through
 * runOnUiThread. It posts the code with the app key and secret to the access_token endpoint, reads
 * the token from the JSON reply and, if needed, asks for the user id with that token.
 * ShowLoginFailureTask receives this object when any step throws.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import com.weibo.net.Account;
import com.weibo.net.Oauth2AccessToken;
import com.weibo.net.Utility;
import com.weibo.net.WeiboParameters;

import me.garsavio.YunqiApp.R;

/**
 * Trades the code of Weibo's redirect URL for an access token and the Weibo user id, then hands
 * them to the login screen on its main thread; any failure ends in ShowLoginFailureTask.
 */
final class LoginHolder implements Runnable {
    final WeiboAuthCallback holder;
    private final String redirectUrl;

    LoginHolder(WeiboAuthCallback holder, String redirectUrl) {
        this.holder = holder;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public final void run() {
        final LoginActivity2 activity = this.holder.activity;
        try {
            WeiboParameters params = new WeiboParameters();
            params.a("client_id", activity.getString(R.string.weibo_app_key));
            params.a("client_secret", activity.getString(R.string.weibo_app_secret));
            params.a("grant_type", "authorization_code");
            // getQueryParameter returns null when the URL has no code parameter.
            params.a("code", Uri.parse(this.redirectUrl).getQueryParameter("code"));
            params.a("redirect_uri", activity.getString(R.string.weibo_redirect_url));
            JSONObject json = new JSONObject(Utility.a(activity, LoginActivity2.OAUTH_URL + "access_token", "POST", params));
            // getString throws when access_token is missing; the catch handles that the same way
            // as a network or parse error.
            final String token = json.getString("access_token");
            // optString does not throw when uid is absent; the id is then requested with the token
            // instead.
            String uid = json.optString("uid");
            if (TextUtils.isEmpty(uid)) {
                uid = Account.a(activity, new Oauth2AccessToken(token));
            }
            // Copied to a final local so the anonymous Runnable can capture it.
            final String user = uid;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onWeiboLoggedIn(token, user);
                }
            });
        } catch (Exception e) {
            activity.runOnUiThread(new ShowLoginFailureTask(this));
        }
    }
}
