/*
 * Handles the reply to AskChoosedDocPayActivity's order request. A missing reply gives a network
 * toast, and a non-zero errorCode shows an order-failed dialog. Otherwise the new order id and the
 * checkingPayment flag are set on AliPayActivity before payViaAlipay starts paying.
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
 * The order for the chosen doctor's question: once made, it is paid in the chosen way, and the
 * screen asks the server about it when it shows again.
 */
final class ProblemOrderCallback implements RequestCallback {
    final AskChoosedDocPayActivity activity;

    ProblemOrderCallback(AskChoosedDocPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // A null exception, as onSuccess passes for missing data, shows the default network error
        // text.
        Toast.makeText(this.activity, exception == null ? this.activity.getString(R.string.default_network_error)
                : exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        OrderResult result = (OrderResult) response.getData();
        if (result == null) {
            onFailure(request, null);
        } else if (result.errorCode != 0) {
            // The dialog has only an OK button with no listener; no payment starts.
            new AlertDialog.Builder(this.activity).setTitle(R.string.generate_order_failed)
                    .setPositiveButton(R.string.ok, null).show();
        } else {
            // The order id and flag are static on AliPayActivity and shared by every pay screen.
            // Both are set before payment starts, in the same order PaymentActivity.access$1100
            // uses.
            AliPayActivity.setOrderId(result.orderId);
            AliPayActivity.checkingPayment = true;
            AskChoosedDocPayActivity.payViaAlipay(this.activity);
        }
    }
}
