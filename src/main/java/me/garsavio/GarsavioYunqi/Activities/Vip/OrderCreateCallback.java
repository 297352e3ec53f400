/*
 * Handles the reply to an order-creation request for PaymentActivity. The response data is an
 * Integer status. Zero stores the order number this callback was built with on the activity and
 * then calls PaymentActivity.access$1100. Any other value goes to onFailure, which closes dialog
 * 104 and shows either the error text or a default network message.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class OrderCreateCallback implements RequestCallback {
    final PaymentActivity activity;

    private final String orderNo;

    OrderCreateCallback(PaymentActivity paymentActivity, String orderNo) {
        this.activity = paymentActivity;
        this.orderNo = orderNo;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // The data must be an Integer. A null value would throw while unboxing.
        int status = ((Integer) response.getData()).intValue();
        if (status != 0) {
            // Passing null as the error makes onFailure show the default_network_error toast.
            onFailure(request, null);
            return;
        }
        try {
            // dismissDialog throws when dialog 104 is not shown, so any exception is ignored and
            // the flow continues.
            this.activity.dismissDialog(104);
        } catch (Exception e) {
        }
        if (status != 0) {
            new AlertDialog.Builder(this.activity).setTitle((int) R.string.generate_order_failed).setPositiveButton((int) R.string.ok, null).show();
            return;
        }
        // orderNo is copied only after a zero status, so on failure the activity keeps its
        // previous order number.
        this.activity.orderNo = this.orderNo;
        PaymentActivity.access$1100(this.activity);
    }

    @Override
    public final void onFailure(Request request, Exception error) {
        try {
            this.activity.dismissDialog(104);
        } catch (Exception e) {
        }
        if (error == null) {
            Toast.makeText(this.activity, (int) R.string.default_network_error, 0).show();
        } else {
            Toast.makeText(this.activity, error.toString(), 0).show();
        }
    }
}
