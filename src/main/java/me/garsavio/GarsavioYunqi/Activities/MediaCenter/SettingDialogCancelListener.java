/*
 * Cancelling the settings loading dialog finishes MediaCenterSettingActivity, so the user is not
 * left on a list that never loaded.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

final class SettingDialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    final MediaCenterSettingActivity activity;

    SettingDialogCancelListener(MediaCenterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
