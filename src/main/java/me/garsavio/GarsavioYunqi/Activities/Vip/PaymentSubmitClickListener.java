/*
 * Selects payment method 0, then calls access$1100 when no unchecked pending order exists, or
 * access$900 to check the pending order first.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.View;

final class PaymentSubmitClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentSubmitClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    public void onClick(View view) {
        this.activity.payMethod = 0;
        // With a pending order that has not yet been checked, the check runs before any new
        // payment.
        if (TextUtils.isEmpty(PaymentActivity.getPendingOrder()) || this.activity.pendingOrderChecked) {
            PaymentActivity.access$1100(this.activity);
        } else {
            PaymentActivity.access$900(this.activity);
        }
    }
}
