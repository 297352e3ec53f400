/*
 * Negative button of an IndexActivity update dialog: it has the shared AppUpdater ignore the
 * pending update, whatever button index is passed in.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class IndexDialogNegativeListener implements DialogInterface.OnClickListener {
    IndexDialogNegativeListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdater updater = AppUpdater.getInstance(activity);
        updater.ignoreUpdate();
    }
    final IndexActivity activity;
}
