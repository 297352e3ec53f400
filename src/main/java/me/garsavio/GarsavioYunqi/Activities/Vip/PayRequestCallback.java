/*
 * Handles the server's Boolean answer on an AliPayActivity's order. A null answer counts as a
 * failure and gives a toast. Otherwise dialog 108 is closed, onPayResult is told 0 for paid or 1
 * for unpaid, and the activity then either proceeds through onPaid or shows its progress dialog.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * The server's answer on whether a pay screen's order is paid (dialog 108 is up): only a paid
 * order goes on; otherwise the screen says the payment did not finish.
 */
final class PayRequestCallback implements RequestCallback {
    final AliPayActivity activity;

    PayRequestCallback(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // dialog 108 may not be showing; any exception from closing it is ignored so the toast
        // still follows.
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        Toast.makeText(this.activity, exception == null ? this.activity.getString(R.string.default_network_error)
                : exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // No data is handled exactly like a network failure, through onFailure with a null
        // exception.
        Boolean paid = (Boolean) response.getData();
        if (paid == null) {
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(108);
        } catch (Exception e) {
        }
        // onPayResult always runs before the branch, so it hears the outcome on both the paid and
        // the unpaid path.
        this.activity.onPayResult(paid.booleanValue() ? 0 : 1);
        if (paid.booleanValue()) {
            this.activity.onPaid();
        } else {
            this.activity.showProgressDialog();
        }
    }
}
