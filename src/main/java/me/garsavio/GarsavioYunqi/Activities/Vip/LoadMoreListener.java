package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class LoadMoreListener implements ActionListener {
    final AskDoctorProblemActivity activity;

    LoadMoreListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    /**
     * Nothing happens on reaching the last row; this list does not page.
     */
    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefresh() {
        // Passes true, unlike the false used by ReloadListener.
        this.activity.loadProblem(true);
    }
}
