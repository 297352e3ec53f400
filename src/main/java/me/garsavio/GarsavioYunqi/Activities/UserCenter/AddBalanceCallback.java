/*
 * Handles the reply to a top-up order request for AddUserBalanceActivity. On failure it closes
 * dialog 1 and shows a toast. On success it stores the returned order id and then, depending on
 * the activity's payMethod, hands off to startPay or to the wap card payment.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.BalanceInfo;
import me.garsavio.YunqiApp.R;

final class AddBalanceCallback implements RequestCallback {
    final AddUserBalanceActivity activity;

    AddBalanceCallback(AddUserBalanceActivity addUserBalanceActivity) {
        this.activity = addUserBalanceActivity;
    }

    @Override
    public final void onFailure(Request request, Exception ex) {
        try {
            // dismissDialog throws IllegalArgumentException when dialog 1 was never shown through
            // showDialog, so that case is ignored and the toast still appears.
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }
        if (ex == null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, R.string.default_network_error, 0).show();
        } else {
            Toast.makeText(this.activity, ex.toString(), 0).show();
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        BalanceInfo balanceInfo = (BalanceInfo) response.getData();
        if (balanceInfo == null) {
            // A missing BalanceInfo counts as a failure with no exception, which shows the default
            // network error toast.
            onFailure(request, null);
            return;
        }
        try {
            this.activity.dismissDialog(1);
        } catch (IllegalArgumentException e) {
        }
        // The order id is saved for every pay method, 3 included, before payMethod decides what
        // follows.
        AddUserBalanceActivity.setOrderId(balanceInfo.orderId);
        if (this.activity.payMethod != 3) {
            AddUserBalanceActivity.markDataChanged();
            // Methods 0 and 1 go on to payment; any other method except 3 pays by card on the wap page.
            if (this.activity.payMethod == 0 || this.activity.payMethod == 1) {
                this.activity.startPay(this.activity.payMethod);
            } else {
                this.activity.startWapCardPayment();
            }
        }
    }
}
