/*
 * Cancelling this dialog calls MediaCenterNewsActivity.dismiss, the same call the click listeners
 * make before they act on a choice.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

final class ChoiceDialogCancelListener implements DialogInterface.OnCancelListener {
    final MediaCenterNewsActivity activity;

    ChoiceDialogCancelListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.dismiss();
    }
}
