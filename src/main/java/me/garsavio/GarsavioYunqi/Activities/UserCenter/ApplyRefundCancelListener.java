/*
 * Finishes ApplyRefundActivity whenever the dialog it is registered on is cancelled, such as by
 * the back key.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

final class ApplyRefundCancelListener implements DialogInterface.OnCancelListener {
    final ApplyRefundActivity activity;

    ApplyRefundCancelListener(ApplyRefundActivity applyRefundActivity) {
        this.activity = applyRefundActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
