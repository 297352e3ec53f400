/*
 * Click handler on the problem screen that shows dialog 10 and then starts the cancel-collect
 * request through a static helper on the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ConfirmSubmitClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ConfirmSubmitClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        // Dialog 10 is shown before requestCancelCollect starts, matching ShowSubmitDialogClickListener.
        this.activity.showDialog(10);
        AskDoctorProblemActivity.requestCancelCollect(this.activity);
    }
}
