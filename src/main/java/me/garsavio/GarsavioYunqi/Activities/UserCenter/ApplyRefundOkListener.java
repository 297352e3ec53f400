/*
 * Closes ApplyRefundActivity when OK is pressed on the refund confirmation alert, reaching the
 * activity through the ApplyRefundCallback that built the alert.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

final class ApplyRefundOkListener implements DialogInterface.OnClickListener {
    final ApplyRefundCallback callback;

    ApplyRefundOkListener(ApplyRefundCallback applyRefundCallback) {
        this.callback = applyRefundCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.activity.finish();
    }
}
