/*
 * Click handler that calls the problem activity's static showHelp with the activity it was built
 * with.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ShowHelpClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ShowHelpClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        AskDoctorProblemActivity.showHelp(this.activity);
    }
}
