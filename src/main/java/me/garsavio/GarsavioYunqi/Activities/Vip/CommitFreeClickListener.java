/*
 * Submits the problem as a free question from the commit dialog. The type "n" is set before the
 * request is built, so the request carries it, and CreateProblemCallback treats "n" as free.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Asking free in the commit dialog: the problem is created with doctor type "n".
 */
final class CommitFreeClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    CommitFreeClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.askType = "n";
        this.activity.commitDialog.dismiss();
        AskDoctorProblemActivity.onCommitDialogCanceled(this.activity);
        this.activity.getScheduler().sendRequest(this.activity.buildRequest());
    }
}
