/*
 * Handles the reply to a payment query for PaymentActivity. The data is a Boolean. True clears the
 * pending order and calls onPaySucceeded, false calls onPayNotConfirmed, and null is handled as a
 * failure. Both outcomes close dialog 108 first. Failures show the error text or the default
 * network message.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class PaymentQueryCallback implements RequestCallback {
    final PaymentActivity activity;

    PaymentQueryCallback(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Boolean paid = (Boolean) response.getData();
        if (paid == null) {
            // A null error makes onFailure fall back to the default_network_error toast.
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        if (paid.booleanValue()) {
            // The pending order is cleared only when payment is reported, so an unconfirmed order
            // stays pending for a later check.
            PaymentActivity.clearPendingOrder();
            this.activity.onPaySucceeded();
            return;
        }
        this.activity.onPayNotConfirmed();
    }

    @Override
    public final void onFailure(Request request, Exception error) {
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        if (error == null) {
            Toast.makeText(this.activity, (int) R.string.default_network_error, 0).show();
        } else {
            Toast.makeText(this.activity, error.toString(), 0).show();
        }
    }
}
