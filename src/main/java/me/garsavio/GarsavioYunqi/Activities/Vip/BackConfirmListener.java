/*
 * Dialog button handler that saves the draft and then finishes the activity, so the save runs
 * before the activity starts to close; which button was pressed is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

/**
 * Leaving with unsent messages: they stay in the draft for next time.
 */
final class BackConfirmListener implements DialogInterface.OnClickListener {
    final AskDoctorProblemActivity activity;

    BackConfirmListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.saveDraft();
        this.activity.finish();
    }
}
