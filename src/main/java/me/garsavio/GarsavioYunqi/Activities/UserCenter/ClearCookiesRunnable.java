/*
 * Removes all WebView cookies when run; CookieSyncManager.createInstance is called first, as older
 * Android versions require it before CookieManager is used.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

final class ClearCookiesRunnable implements Runnable {
    final UserCenterActivity activity;

    ClearCookiesRunnable(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void run() {
        CookieSyncManager.createInstance(this.activity);
        CookieManager.getInstance().removeAllCookie();
    }
}
