/*
 * A cancelled commit dialog goes to the same handler the commit buttons call after a choice.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

/**
 * The commit dialog was left without a choice.
 */
final class CommitDialogCancelListener implements DialogInterface.OnCancelListener {
    final AskDoctorProblemActivity activity;

    CommitDialogCancelListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AskDoctorProblemActivity.onCommitDialogCanceled(this.activity);
    }
}
