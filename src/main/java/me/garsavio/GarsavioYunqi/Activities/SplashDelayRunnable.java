/*
 * Runs the splash delay. Each run posts a SplashFinishRunnable to the main looper to fire 2000 ms
 * later, so the finish step always runs on the main thread.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.os.Handler;

final class SplashDelayRunnable implements Runnable {
    SplashDelayRunnable(ShowLoadedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        @SuppressWarnings("all")
        Handler main = new Handler(activity.getMainLooper());
        main.postDelayed(new SplashFinishRunnable(this), 2000);
    }
    final ShowLoadedImageActivity activity;
}
