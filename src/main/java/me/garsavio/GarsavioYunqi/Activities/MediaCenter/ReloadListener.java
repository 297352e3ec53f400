/*
 * Retry hook for a tab's error state. It reloads the same tab through loadTab, using the index
 * fixed at construction.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ReloadListener implements RetryListener {
    private final int index;
    final MediaCenterActivity activity;

    ReloadListener(MediaCenterActivity activity, int tab) {
        this.activity = activity;
        this.index = tab;
    }

    @Override
    public final void onRetry() {
        activity.loadTab(index);
    }
}
