/*
 * Cancelling the balance-loading dialog closes AskDoctorPayActivity, since it cannot go on without
 * the balance.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

/**
 * Cancelling the balance loading closes AskDoctorPayActivity.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final AskDoctorPayActivity activity;

    DialogCancelListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
