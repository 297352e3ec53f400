/*
 * Cancel button of the IndexActivity retry dialog. Like the update dialog's negative button, it
 * makes the shared AppUpdater ignore the update.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class IndexRetryCancelListener implements DialogInterface.OnClickListener {
    IndexRetryCancelListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdater updater = AppUpdater.getInstance(activity);
        updater.ignoreUpdate();
    }
    final IndexActivity activity;
}
