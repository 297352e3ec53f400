/*
 * Selects payment method 1, then chooses the next step. With no pending order, or one already
 * checked, it calls PaymentActivity.access$1100; otherwise it calls access$900.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.View;

final class PaymentMethodOneClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentMethodOneClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    public void onClick(View view) {
        this.activity.payMethod = 1;
        // TextUtils.isEmpty treats both null and an empty string as having no pending order.
        if (TextUtils.isEmpty(PaymentActivity.getPendingOrder()) || this.activity.pendingOrderChecked) {
            PaymentActivity.access$1100(this.activity);
        } else {
            PaymentActivity.access$900(this.activity);
        }
    }
}
