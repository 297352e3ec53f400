/*
 * Submits the problem to a quick doctor from the commit dialog. The type "q" is set before
 * buildRequest so the request carries it; the dialog is closed and its cancel handling runs first.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Asking a quick doctor in the commit dialog: the problem is created with doctor type "q".
 */
final class CommitQuickDoctorClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    CommitQuickDoctorClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.askType = "q";
        this.activity.commitDialog.dismiss();
        AskDoctorProblemActivity.onCommitDialogCanceled(this.activity);
        this.activity.getScheduler().sendRequest(this.activity.buildRequest());
    }
}
