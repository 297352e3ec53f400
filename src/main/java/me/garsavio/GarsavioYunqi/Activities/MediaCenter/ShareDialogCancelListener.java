/*
 * Cancelling the share dialog ends in the same MediaCenterNewsActivity.dismiss call that the share
 * click listeners make before acting on a choice.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

final class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
    final MediaCenterNewsActivity activity;

    ShareDialogCancelListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.dismiss();
    }
}
