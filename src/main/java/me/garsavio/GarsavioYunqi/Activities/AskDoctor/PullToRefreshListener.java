/*
 * Connects pull-to-refresh and load-more on the history list to loadProblems. A refresh resets
 * pageIndex to 0, then reloads as an update. Load-more asks for the next page and leaves pageIndex
 * as it is.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class PullToRefreshListener implements ActionListener {

    final ProblemHistoryActivity activity;

    PullToRefreshListener(ProblemHistoryActivity problemHistoryActivity) {
        this.activity = problemHistoryActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.pageIndex = 0;
        this.activity.loadProblems(false, true);
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadProblems(true, false);
    }
}
