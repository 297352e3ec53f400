/*
 * Positive button of the IndexActivity2 update dialog: it asks the shared AppUpdater instance to
 * start the update. The dialog and the button index are not used.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class Index2DialogPositiveListener implements DialogInterface.OnClickListener {
    Index2DialogPositiveListener(IndexActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdater updater = AppUpdater.getInstance(activity);
        updater.startUpdate();
    }
    final IndexActivity2 activity;
}
