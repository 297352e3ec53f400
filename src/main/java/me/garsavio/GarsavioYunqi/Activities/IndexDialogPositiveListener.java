/*
 * Positive button of an IndexActivity update dialog: it has the shared AppUpdater start the
 * update, whatever button index is passed in.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class IndexDialogPositiveListener implements DialogInterface.OnClickListener {
    IndexDialogPositiveListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdater updater = AppUpdater.getInstance(activity);
        updater.startUpdate();
    }
    final IndexActivity activity;
}
