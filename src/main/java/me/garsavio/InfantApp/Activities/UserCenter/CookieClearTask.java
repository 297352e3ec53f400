/*
 * Runnable that removes every WebView cookie; the logout listener runs it on its own thread for
 * one account type.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

final class CookieClearTask implements Runnable {

	CookieClearTask(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Older Android versions need this sync manager instance before CookieManager is used.
        CookieSyncManager.createInstance(this.activity);
        CookieManager.getInstance().removeAllCookie();
    }

    private final UserCenterActivity activity;
}
