package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class LoadMoreListener implements ActionListener {
    final AskDoctorProblemActivity activity;

    LoadMoreListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    /**
     * Nothing happens on a pull to refresh.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // Passes true, unlike the false used by ReloadListener.
        this.activity.loadData(true);
    }
}
