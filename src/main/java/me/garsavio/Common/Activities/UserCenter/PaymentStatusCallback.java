/*
 * Handles the payment status reply for the order built by AddBalanceActivity.createPayRequest. A
 * true result finishes the top-up through onPaid, and false calls the inherited
 * showProgressDialog. A null result is treated as a failure, which only shows a toast.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class PaymentStatusCallback implements RequestCallback {
    final AddBalanceActivity activity;

    PaymentStatusCallback(AddBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        try {
            // Any exception from closing dialog 108 is ignored, which covers the case where that
            // dialog was never shown.
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }

        if (exception == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Boolean result = (Boolean) response.getData();
        if (result == null) {
            this.onFailure(request, null);
        } else {
            try {
                this.activity.dismissDialog(108);
            } catch (Exception e) {
            }

            if (result.booleanValue()) {
                this.activity.onPaid();
            } else {
                this.activity.showProgressDialog();
            }
        }
    }
}
