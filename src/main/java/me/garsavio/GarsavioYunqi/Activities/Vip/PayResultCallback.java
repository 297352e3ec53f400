/*
 * Callback for the payment confirmation request on the pay screen. The response carries a Boolean:
 * true resets the order and runs the success path, false shows the unconfirmed-payment notice, and
 * null is treated as a failure. Failure closes dialog 108, shows the default network error or the
 * exception text, and sets the pay state to 1.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class PayResultCallback implements RequestCallback {
    final AskDoctorTypePayActivity activity;

    PayResultCallback(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        // Any exception from dismissDialog is ignored, so a dialog that was never shown does not
        // block the toast and the state update.
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e2) {
        }
        if (e == null) {
            Toast.makeText(this.activity, R.string.default_network_error, 0).show();
        } else {
            Toast.makeText(this.activity, e.toString(), 0).show();
        }
        this.activity.updatePayState(1);
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Boolean result = (Boolean) response.getData();
        if (result == null) {
            // onFailure closes dialog 108 itself, so the return skips the dismiss below.
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        if (result.booleanValue()) {
            // The order is reset before onPaySucceeded runs.
            AskDoctorTypePayActivity.resetOrder();
            this.activity.onPaySucceeded();
            return;
        }
        AskDoctorTypePayActivity.showPayUnconfirmed(this.activity);
    }
}
