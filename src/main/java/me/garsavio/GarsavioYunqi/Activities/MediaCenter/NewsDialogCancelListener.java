/*
 * Cancelling this dialog only calls MediaCenterNewsActivity.dismiss. ChoiceDialogCancelListener
 * and ShareDialogCancelListener do the same.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

final class NewsDialogCancelListener implements DialogInterface.OnCancelListener {
    final MediaCenterNewsActivity activity;

    NewsDialogCancelListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.dismiss();
    }
}
