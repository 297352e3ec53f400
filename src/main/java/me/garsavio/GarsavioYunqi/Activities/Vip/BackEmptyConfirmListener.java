/*
 * Dialog button handler that deletes the stored draft and then finishes the activity; the which
 * argument is ignored, so any button wired to it does both.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

/**
 * Leaving a chosen doctor's problem with nothing written.
 */
final class BackEmptyConfirmListener implements DialogInterface.OnClickListener {
    final AskDoctorProblemActivity activity;

    BackEmptyConfirmListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.deleteDraft();
        this.activity.finish();
    }
}
