/*
 * Callback for a payment status check on the pay screen. Both outcomes close dialog 30755 and
 * ignore the IllegalArgumentException thrown when it was never shown. Failure then shows a toast,
 * while success hands control to onPaymentChecked.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.PaymentResult;
import me.garsavio.YunqiApp.R;

final class PayStatusCallback implements RequestCallback {
    final AskDoctorTypePayActivity activity;

    PayStatusCallback(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        try {
            this.activity.dismissDialog(30755);
        } catch (IllegalArgumentException e2) {
        }
        // A null exception carries no text to show, so the default_network_error string is used
        // instead; otherwise the toast shows e.toString().
        if (e == null) {
            Toast.makeText(this.activity, R.string.default_network_error, 0).show();
        } else {
            Toast.makeText(this.activity, e.toString(), 0).show();
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        if (((PaymentResult) response.getData()) == null) {
            onFailure(request, null);
        }
        try {
            this.activity.dismissDialog(30755);
        } catch (IllegalArgumentException e) {
        }
        this.activity.onPaymentChecked();
    }
}
