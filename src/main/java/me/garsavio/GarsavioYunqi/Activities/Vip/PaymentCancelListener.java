/*
 * Finishes PaymentActivity when the dialog this listener is attached to is cancelled, for example
 * with the back key. Cancelling the dialog therefore also closes the payment screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

final class PaymentCancelListener implements DialogInterface.OnCancelListener {
    final PaymentActivity activity;

    PaymentCancelListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    public void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
