/*
 * Only closes the activity's dialog and changes nothing else; the activity's dialog field must
 * already hold the shown dialog when the click arrives.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * "Wait" in the accelerate dialog: the problem stays free, the dialog closes.
 */
final class WaitLayoutClickListener implements View.OnClickListener {
    final AskDocPaidResponseActivity activity;

    WaitLayoutClickListener(AskDocPaidResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
