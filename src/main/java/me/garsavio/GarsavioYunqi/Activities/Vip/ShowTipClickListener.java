/*
 * Click handler that calls the problem activity's static showTip with the activity it was built
 * with.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ShowTipClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ShowTipClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        AskDoctorProblemActivity.showTip(this.activity);
    }
}
