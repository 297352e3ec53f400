/*
 * onCodeReceived marks the login screen busy and then runs the token exchange on a new Thread, so
 * a repeated redirect report does nothing while loggingIn is true.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import me.garsavio.GarsavioYunqi.oauth.OAuthCallback;

/**
 * Weibo's answer to the authorize page: a code goes on to be traded for a token off the main
 * thread; a refusal closes the login screen.
 */
final class WeiboAuthCallback implements OAuthCallback {
    final LoginActivity2 activity;

    WeiboAuthCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodeReceived(String url) {
        if (this.activity.loggingIn) {
            return;
        }
        // Set before the thread starts; LoginActivity2 clears it on success.
        this.activity.loggingIn = true;
        this.activity.showDialog(1);
        new Thread(new LoginHolder(this, url)).start();
    }

    @Override
    public final void onLoginCancelled() {
        this.activity.finish();
    }
}
