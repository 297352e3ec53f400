/*
 * Process-wide singleton holding the account string, token, logged-out and download-pending flags,
 * and three push-notification switches. The account, token and the two flags are loaded from and
 * saved through PreferenceStore's image-url and downloaded-flag accessors. The push switches and
 * the first-install flag live in the "autologin" preferences. Setting an account or token clears
 * the matching flag and asks ImageLoader to load the new value, and refreshSession sends a
 * user-info request whose callback overwrites the push switches.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.GarsavioYunqi.api.GetUserInfoRequest;
import me.garsavio.GarsavioYunqi.image.ImageLoader;

public final class LoginSession {
    private static LoginSession instance;
    /**
     * Shared by every refreshSession call and created on first use.
     */
    private static PullTask requestQueue;
    private boolean newsPushEnabled;
    /**
     * Stored through PreferenceStore's image-downloaded flag; setAccount clears it and
     * markLoggedOut sets it.
     */
    private boolean loggedOut;
    private Context context;
    private String token;
    private boolean docPushEnabled;
    private String account;
    /**
     * Loaded from "first_installed", defaulting to true; markFirstInstallDone only ever writes
     * false.
     */
    private boolean firstInstalled;
    /**
     * Stored through PreferenceStore's index-image-downloaded flag; setToken clears it and
     * markDownloadPending sets it.
     */
    private boolean downloadPending;
    private SharedPreferences prefs;
    private boolean shortNewsPushEnabled;

    /**
     * The defaults assigned first are overwritten at once by stored values. Push switches read as
     * true when they were never saved.
     */
    private LoginSession(Context context) {
        this.account = "";
        this.token = "";
        this.firstInstalled = false;
        this.loggedOut = false;
        this.downloadPending = false;
        this.docPushEnabled = false;
        this.newsPushEnabled = false;
        this.shortNewsPushEnabled = false;
        this.context = context;
        this.prefs = context.getSharedPreferences("autologin", 0);
        this.account = PreferenceStore.getInstance(context).getLoadingImageUrl();
        this.token = PreferenceStore.getInstance(context).getIndexImageUrl();
        this.loggedOut = PreferenceStore.getInstance(context).isImageDownloaded();
        this.downloadPending = PreferenceStore.getInstance(context).isIndexImageDownloaded();
        this.docPushEnabled = this.prefs.getBoolean("isRevDocPush", true);
        this.newsPushEnabled = this.prefs.getBoolean("isRevNewsPush", true);
        this.shortNewsPushEnabled = this.prefs.getBoolean("isRevShortNewsPush", true);
        this.firstInstalled = this.prefs.getBoolean("first_installed", true);
    }

    /**
     * The first caller's context is kept, and later context arguments are ignored.
     */
    public static LoginSession getInstance(Context context) {
        if (instance == null) {
            instance = new LoginSession(context);
        }
        return instance;
    }

    public final void refreshSession() {
        if (requestQueue == null) {
            requestQueue = new PullTask(this.context);
        }
        requestQueue.sendRequest(new GetUserInfoRequest(new LoginSessionCallback(this)));
    }

    /**
     * Storing an account also removes any logged-out mark. Both values are saved before
     * ImageLoader loads the account.
     */
    public final void setAccount(String account) {
        this.account = account;
        this.loggedOut = false;
        PreferenceStore.getInstance(this.context).setImageDownloaded(this.loggedOut);
        PreferenceStore.getInstance(this.context).setLoadingImageUrl(account);
        ImageLoader.getInstance(this.context).load(account);
    }

    public final void setDocPushEnabled(boolean z) {
        this.docPushEnabled = z;
        // commit writes synchronously, so the value is saved by the time the setter returns.
        this.prefs.edit().putBoolean("isRevDocPush", this.docPushEnabled).commit();
    }

    public final String getAccount() {
        return this.account;
    }

    /**
     * Works like setAccount for the token: it clears the pending flag, saves both values, then
     * loads the token through ImageLoader.
     */
    public final void setToken(String token) {
        this.token = token;
        this.downloadPending = false;
        PreferenceStore.getInstance(this.context).setIndexImageDownloaded(this.downloadPending);
        PreferenceStore.getInstance(this.context).setIndexImageUrl(token);
        ImageLoader.getInstance(this.context).load(token);
    }

    public final void setNewsPushEnabled(boolean z) {
        this.newsPushEnabled = z;
        this.prefs.edit().putBoolean("isRevNewsPush", this.newsPushEnabled).commit();
    }

    public final String getToken() {
        return this.token;
    }

    public final void setShortNewsPushEnabled(boolean z) {
        this.shortNewsPushEnabled = z;
        this.prefs.edit().putBoolean("isRevShortNewsPush", this.shortNewsPushEnabled).commit();
    }

    public final void markLoggedOut() {
        this.loggedOut = true;
        PreferenceStore.getInstance(this.context).setImageDownloaded(this.loggedOut);
    }

    public final boolean isLoggedOut() {
        return this.loggedOut;
    }

    public final void markDownloadPending() {
        this.downloadPending = true;
        Log.e("downlaod", "1");
        PreferenceStore.getInstance(this.context).setIndexImageDownloaded(this.downloadPending);
    }

    public final boolean isDownloadPending() {
        return this.downloadPending;
    }

    public final boolean isDocPushEnabled() {
        return this.docPushEnabled;
    }

    public final boolean isNewsPushEnabled() {
        return this.newsPushEnabled;
    }

    public final boolean isShortNewsPushEnabled() {
        return this.shortNewsPushEnabled;
    }

    public final void markFirstInstallDone() {
        this.firstInstalled = false;
        this.prefs.edit().putBoolean("first_installed", false).commit();
    }
}
