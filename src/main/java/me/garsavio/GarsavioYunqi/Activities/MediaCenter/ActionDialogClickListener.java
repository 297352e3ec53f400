/*
 * Handles a choice in a MediaCenterNewsActivity dialog. The dialog is dismissed first. Choice 0
 * shares the digest text, choice 1 passes getDigest() to share, and any other index only
 * dismisses.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    final MediaCenterNewsActivity activity;

    ActionDialogClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.dismiss();
        switch (which) {
            case 0:
                this.activity.shareDigestText();
                break;
            case 1:
                this.activity.share(this.activity.getDigest());
                break;
        }
    }
}
