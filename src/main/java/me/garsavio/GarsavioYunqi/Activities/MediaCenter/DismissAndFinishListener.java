/*
 * On cancel, closes the activity's managed dialog 901 and then finishes MediaCenterNewsActivity,
 * so backing out of that dialog leaves the screen.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

final class DismissAndFinishListener implements DialogInterface.OnCancelListener {
    final MediaCenterNewsActivity activity;

    DismissAndFinishListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        try {
            // dismissDialog throws IllegalArgumentException when dialog 901 was never shown;
            // ignoring it lets finish still run.
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException e) {
        }
        this.activity.finish();
    }
}
