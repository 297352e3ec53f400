package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class LoadMoreListener implements ActionListener {
    final AskDoctorProblemActivity activity;

    LoadMoreListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    /**
     * Nothing happens when the list reports it is empty.
     */
    @Override
    public final void onLoadEmpty() {
    }

    @Override
    public final void onLoadMore() {
        // Passes true, unlike the false used by ReloadListener.
        this.activity.loadData(true);
    }
}
