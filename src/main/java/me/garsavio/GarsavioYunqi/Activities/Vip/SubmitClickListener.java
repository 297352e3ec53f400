/*
 * A tap on the submit button runs two static steps of AskDoctorProblemActivity in a fixed order.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The title bar's submit button: uploads what is pending, then sends the problem.
 */
final class SubmitClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    SubmitClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // clearNullRemoteUris runs before submitProblem, so the submission only sees entries after
        // that cleanup.
        AskDoctorProblemActivity.clearNullRemoteUris(this.activity);
        AskDoctorProblemActivity.submitProblem(this.activity);
    }
}
