/*
 * Negative button of the IndexActivity2 update dialog: it makes the shared AppUpdater instance
 * ignore the offered update. The dialog and the button index are not used.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.DialogInterface;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class Index2DialogNegativeListener implements DialogInterface.OnClickListener {
    Index2DialogNegativeListener(IndexActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdater updater = AppUpdater.getInstance(activity);
        updater.ignoreUpdate();
    }
    final IndexActivity2 activity;
}
