/*
 * Retry hook for the problem history list: a retry reloads as an initial load, neither a load-more
 * nor a refresh.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class LoadMoreListener implements RetryListener {

    final ProblemHistoryActivity activity;

    LoadMoreListener(ProblemHistoryActivity problemHistoryActivity) {
        this.activity = problemHistoryActivity;
    }

    @Override
    public final void onRetry() {
        this.activity.loadProblems(false, false);
    }
}
