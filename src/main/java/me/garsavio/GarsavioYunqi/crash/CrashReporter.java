/*
 * Installs itself as the process-wide default uncaught-exception handler. When a crash arrives it
 * records the exception's message through PreferenceStore, then passes the crash on to whichever
 * handler was installed before it.
 */
package me.garsavio.GarsavioYunqi.crash;

import android.content.Context;

import me.garsavio.GarsavioYunqi.cache.PreferenceStore;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter(Context context) {
        this.context = context;
        // Captured before the replacement so that crashes still reach the earlier handler after
        // being recorded.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        String message = exception.getMessage();
        PreferenceStore.getInstance(context).addCrashInfo(message);
        previousHandler.uncaughtException(thread, exception);
    }
}
