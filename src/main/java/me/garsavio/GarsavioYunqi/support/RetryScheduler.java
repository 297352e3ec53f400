/*
 * Runs on a worker thread started by the daily callback. It posts a RetryTask with the same retry
 * count to the main looper after 300000 ms, which is five minutes.
 */
package me.garsavio.GarsavioYunqi.support;

import android.os.Handler;

final class RetryScheduler implements Runnable {

    private final int retryCount;
    final DailyResponseHandler handler;

    RetryScheduler(DailyResponseHandler handler, int retryCount) {
        this.handler = handler;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        Handler handlerObj = new Handler(DailyRequestManager.context.getMainLooper());
        Runnable retry = new RetryTask(this, retryCount);
        handlerObj.postDelayed(retry, 300000L);
    }
}
