/*
 * Finishes IndexActivity when the dialog this listener is attached to is cancelled, for example
 * with the back key.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.DialogInterface;

final class IndexDialogCancelListener implements DialogInterface.OnCancelListener {
    IndexDialogCancelListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
    final IndexActivity activity;
}
