/*
 * Handles the server's answer to a balance payment: the progress dialog is dismissed on either
 * path, a missing PaymentResult is treated as a failure, and only a non-null result calls onPaid.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.PaymentResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * The balance payment of AskDoctorPayActivity (dialog 30755 is up): a payment the server took
 * ends the screen as paid.
 */
final class BalancePayCallback implements RequestCallback {
    final AskDoctorPayActivity activity;

    BalancePayCallback(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // dismissDialog throws IllegalArgumentException when that dialog was never shown;
        // swallowing it lets the toast still appear.
        try {
            this.activity.dismissDialog(30755);
        } catch (IllegalArgumentException e) {
        }
        // A null exception, as passed from onSuccess for an empty payload, shows the generic
        // network error text instead of an exception message.
        Toast.makeText(this.activity, exception == null ? this.activity.getString(R.string.default_network_error)
                : exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        PaymentResult result = (PaymentResult) response.getData();
        if (result == null) {
            // An empty payload goes through onFailure, so dismissing the dialog and showing the
            // message stay in one place.
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(30755);
        } catch (IllegalArgumentException e) {
        }
        this.activity.onPaid();
    }
}
