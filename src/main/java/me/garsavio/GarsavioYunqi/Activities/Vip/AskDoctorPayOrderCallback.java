/*
 * Takes the order reply and checks it in order. Null data is treated as a failure, a non-zero
 * errorCode opens an error dialog, and anything else is paid. Both paying paths first store the
 * order id through AliPayActivity.setOrderId, so the later payment steps can read it.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.OrderResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * The order for a problem's price on AskDoctorPayActivity. Once made it is paid: by Alipay, after
 * which the screen asks the server when it shows again, or, for carrier billing (scene 20), by
 * handing the order to the server and asking it at once.
 */
final class AskDoctorPayOrderCallback implements RequestCallback {
    final AskDoctorPayActivity activity;

    AskDoctorPayOrderCallback(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // A null exception, as when onSuccess found no data, shows the default network error;
        // otherwise the exception's own text is shown.
        Toast.makeText(this.activity, exception == null ? this.activity.getString(R.string.default_network_error)
                : exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        OrderResult result = (OrderResult) response.getData();
        if (result == null) {
            onFailure(request, null);
        } else if (result.errorCode != 0) {
            // The dialog only offers OK; the order id is not stored on this path.
            new AlertDialog.Builder(this.activity).setTitle(R.string.generate_order_failed)
                    .setPositiveButton(R.string.ok, null).show();
        } else if (this.activity.payScene == 20) {
            AliPayActivity.setOrderId(result.orderId);
            // Dialog 108 is shown before the status request is sent.
            this.activity.showDialog(108);
            this.activity.getScheduler().sendRequest(this.activity.createPayRequest());
        } else {
            AliPayActivity.setOrderId(result.orderId);
            // The flag is set before payWithAlipay, so it is already true when the screen shows
            // again.
            AliPayActivity.checkingPayment = true;
            AskDoctorPayActivity.payWithAlipay(this.activity);
        }
    }
}
