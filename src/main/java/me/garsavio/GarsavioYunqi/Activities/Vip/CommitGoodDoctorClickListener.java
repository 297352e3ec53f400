/*
 * Submits the problem to a recommended doctor from the commit dialog. The type "g" is set before
 * buildRequest so the request carries it; the dialog is closed and its cancel handling runs first.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Asking a recommended doctor in the commit dialog: the problem is created with doctor type "g".
 */
final class CommitGoodDoctorClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    CommitGoodDoctorClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.askType = "g";
        this.activity.commitDialog.dismiss();
        AskDoctorProblemActivity.onCommitDialogCanceled(this.activity);
        this.activity.getScheduler().sendRequest(this.activity.buildRequest());
    }
}
