/*
 * A single static factory for indeterminate progress dialogs, where the listener argument alone
 * decides whether the user can cancel.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the "please wait" dialogs that screens return from onCreateDialog.
 */
public final class DialogFactory {
    /**
     * A spinner with the message. With a cancel listener the back key cancels it and the listener
     * runs; without one it stays until the screen dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message,
            DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        // Cancelability and the listener are set from the same test, so a cancelable dialog always
        // has a listener to tell. With null, setOnCancelListener just sets no listener.
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
