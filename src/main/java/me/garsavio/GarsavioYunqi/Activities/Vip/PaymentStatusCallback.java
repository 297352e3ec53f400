/*
 * Checks a pending order's status for PaymentActivity before a new payment starts. A null Boolean
 * is treated as a failure. Otherwise dialog 108 is closed and access$1500 runs whatever the
 * outcome. If the order is paid, the pending order is cleared, an already_paid toast shows and
 * onAlreadyPaid runs. If not, access$1100 runs, the same call the payment click listeners make
 * when there is no pending order to check.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class PaymentStatusCallback implements RequestCallback {
    final PaymentActivity activity;

    PaymentStatusCallback(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Boolean paid = (Boolean) response.getData();
        if (paid == null) {
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        // This runs before the branch, so it happens whether or not the order turned out to be
        // paid.
        PaymentActivity.access$1500(this.activity);
        if (paid.booleanValue()) {
            PaymentActivity.clearPendingOrder();
            Toast.makeText(this.activity, (int) R.string.already_paid, 0).show();
            this.activity.onAlreadyPaid();
            return;
        }
        // An unpaid pending order continues the same way as having no pending order.
        PaymentActivity.access$1100(this.activity);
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
