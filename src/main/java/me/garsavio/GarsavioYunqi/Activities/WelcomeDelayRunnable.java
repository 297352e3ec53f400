/*
 * Opens the app's main-page route through UrlRouter, using the WelcomeActivity held by the
 * WelcomeInitRunnable that posted it.
 */
package me.garsavio.GarsavioYunqi.Activities;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class WelcomeDelayRunnable implements Runnable {
    WelcomeDelayRunnable(WelcomeInitRunnable outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        UrlRouter.openUrl(outer.activity,
                "garsavio://yuer/main/");
    }
    final WelcomeInitRunnable outer;
}
