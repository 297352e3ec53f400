/*
 * Receives the balance fetched by UserBalanceActivity, stores it in the activity's balance field
 * and shows it in the large price text with a currency suffix. A null result or a failure closes
 * loading dialog 35122, shows a toast and finishes the activity, so the screen does not stay open
 * without a balance.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class BalanceResultCallback implements RequestCallback {
    final UserBalanceActivity activity;

    BalanceResultCallback(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }

        if (exception == null) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this.activity, exception.toString(), Toast.LENGTH_SHORT).show();
        }

        this.activity.finish();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        Integer balance = (Integer) response.getData();
        if (balance == null) {
            this.onFailure(request, null);
            return;
        }

        // Stored on the activity so that GoToPayClickListener passes the loaded value on to the
        // top-up screen.
        this.activity.balance = balance.intValue();
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }

        ((TextView) this.activity.findViewById(R.id.price_large))
                .setText(new StringBuilder().append(this.activity.balance).append("元").toString());
        // The refund button is added only for a positive balance; with a balance of 0, no refund
        // button is added.
        if (this.activity.balance > 0) {
            this.activity.titleBar.setRightButton("申请退款", new RefundClickListener(this));
        }
    }
}
