/*
 * A tap only dismisses the activity's current dialog. No request is sent, and the problem screen
 * stays open underneath.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * "Wait" in the accelerate dialog of a paid problem: the dialog closes.
 */
final class PaidWaitClickListener implements View.OnClickListener {
    final AskDoctorPaidProblemActivity activity;

    PaidWaitClickListener(AskDoctorPaidProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
