/*
 * Cancel handler for a dialog on the chosen-doctor pay screen; cancelling it, by Back or
 * otherwise, finishes the whole activity rather than only closing the dialog.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

/**
 * Cancelling the balance loading closes the chosen-doctor pay screen.
 */
final class ChoosedDocCancelListener implements DialogInterface.OnCancelListener {
    final AskChoosedDocPayActivity activity;

    ChoosedDocCancelListener(AskChoosedDocPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
