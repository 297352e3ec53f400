/*
 * Click handler that reloads the problem with loadProblem(false), the same call ReloadListener
 * makes, while LoadMoreListener.onRefresh passes true.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    RefreshClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadProblem(false);
    }
}
