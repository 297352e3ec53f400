/*
 * Shows the account balance once its request finishes. A non-null integer is stored on the
 * activity, written into the large price label with a unit suffix, and offers a refund button when
 * it is positive. A null value or an error closes dialog 35122, shows a toast and finishes the
 * activity.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.Common.Activities.UserCenter.UserBalanceActivity;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class UserBalanceLoadCallback implements RequestCallback
{
    final UserBalanceActivity activity;
    
    UserBalanceLoadCallback(final UserBalanceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Request request, final Response response) {
        final Integer balance = (Integer)response.getData();
        // A missing balance goes through the failure path with a null exception, which shows the
        // default network-error text.
        if (balance == null) {
            this.onFailure(request, null);
            return;
        }
        this.activity.balance = balance;
        try {
            // The catch covers the IllegalArgumentException thrown when dialog 35122 is not
            // showing.
            this.activity.dismissDialog(35122);
        }
        catch (IllegalArgumentException ex) {}
        ((TextView)this.activity.findViewById(R.id.price_large)).setText(String.valueOf(this.activity.balance) + "元");
        // Example: a balance of 0 shows "0" plus the suffix and no button; 25 also adds the refund
        // title-bar button.
        if (this.activity.balance > 0) {
            this.activity.titleBar.setRightButton("申请退款", new UserBalanceRefundClickListener(this));
        }
    }
    
    @Override
    public final void onFailure(final Request request, final Exception ex) {
        try {
            this.activity.dismissDialog(35122);
        }
        catch (IllegalArgumentException ex2) {}
        // A null exception only comes from the null-data path above; real errors show their
        // toString text instead.
        if (ex == null) {
            Toast.makeText(this.activity, R.string.default_network_error, 0).show();
        }
        else {
            Toast.makeText(this.activity, ex.toString(), 0).show();
        }
        this.activity.finish();
    }
}
