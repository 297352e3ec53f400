/*
 * Runs on the main thread once the retry delay is over. It saves retryCount + 1 as the daily
 * request count, then calls refreshDaily, which reads that count back into a new handler.
 */
package me.garsavio.GarsavioYunqi.support;

import me.garsavio.GarsavioYunqi.cache.PreferenceStore;

final class RetryTask implements Runnable {

    private final int retryCount;
    final RetryScheduler scheduler;

    RetryTask(RetryScheduler scheduler, int retryCount) {
        this.scheduler = scheduler;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        PreferenceStore.getInstance(DailyRequestManager.context).setRequestDailyDataCount(retryCount + 1);
        scheduler.handler.manager.refreshDaily();
    }
}
