/*
 * Click handler that passes the problem activity's problemId to
 * ActivityNavigator.startRelatedInfo. The field is read at click time, so a later change to
 * problemId is picked up.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ShowDoctorInfoClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ShowDoctorInfoClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        // Opens what relates to the problem on screen.
        ActivityNavigator.startRelatedInfo(this.activity, this.activity.problemId);
    }
}
