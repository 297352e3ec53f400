/*
 * After the splash delay, starts the tab host and then finishes ShowLoadedImageActivity, which it
 * reaches through the SplashDelayRunnable that posted it.
 */
package me.garsavio.GarsavioYunqi.Activities;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class SplashFinishRunnable implements Runnable {
    SplashFinishRunnable(SplashDelayRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        ActivityNavigator.startTabHost(outer.activity);
        outer.activity.finish();
    }
    final SplashDelayRunnable outer;
}
