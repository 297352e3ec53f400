/*
 * Retry button of the IndexActivity dialog. It calls startUpdate on the shared AppUpdater again,
 * doing the same as the update dialog's positive button.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class IndexRetryDialogListener implements DialogInterface.OnClickListener {
    IndexRetryDialogListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdater updater = AppUpdater.getInstance(activity);
        updater.startUpdate();
    }
    final IndexActivity activity;
}
