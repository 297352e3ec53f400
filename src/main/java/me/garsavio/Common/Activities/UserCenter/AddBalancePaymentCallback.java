/*
 * Handles the reply to the create-order request sent by the three pay button listeners. On a
 * non-null BalanceInfo it closes progress dialog 1, stores the order id and starts the payment
 * route that matches the activity's payMethod. A null result falls back to onFailure, which shows
 * a toast but leaves the screen open.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.BalanceInfo;
import me.garsavio.YunqiApp.R;

final class AddBalancePaymentCallback implements RequestCallback {
    final AddBalanceActivity activity;

    AddBalancePaymentCallback(AddBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        try {
            // dismissDialog throws IllegalArgumentException when dialog 1 was never shown, and
            // that case is ignored here.
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }

        if (exception == null) {
            Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        BalanceInfo info = (BalanceInfo) response.getData();
        if (info == null) {
            this.onFailure(request, null);
            return;
        }

        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }

        // The order id must be set before payment starts, because createPayRequest reads it when
        // the payment status is checked.
        AddBalanceActivity.setOrderId(info.orderId);
        if (this.activity.payMethod != 3) {
            AddBalanceActivity.markCheckingPayment();
            if (this.activity.payMethod == 0 || this.activity.payMethod == 1) {
                this.activity.startPay(this.activity.payMethod);
            } else {
                this.activity.startWapCardPayment();
            }
        }
    }
}
