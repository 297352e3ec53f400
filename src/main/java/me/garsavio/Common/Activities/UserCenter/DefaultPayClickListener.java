/*
 * Starts a top-up with the default method, which is pay method 0. It applies the same amount
 * checks as the card listeners, then stores the amount, shows progress dialog 1, logs an analytics
 * event and sends the create-order request that AddBalancePaymentCallback answers. Any rejected
 * amount ends at a toast.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioYunqi.api.AddBalanceRequest;

final class DefaultPayClickListener implements View.OnClickListener {
    final AddBalanceActivity activity;

    DefaultPayClickListener(AddBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Assigned before the checks, so even rejected input sets payMethod to 0.
        this.activity.payMethod = 0;
        String amount = this.activity.amountInput.getEditableText().toString();
        // Trace: "50" has length 2 and parses to 50, so it passes; "0500" parses to 500 but then
        // hits the leading-zero toast; empty text skips parsing and gets the enter-amount toast.
        if (amount.length() != 0 && (amount.length() > 9 || Integer.parseInt(amount) != 0)) {
            if (amount.startsWith("0")) {
                Toast.makeText(this.activity, "请勿以0开头", 0).show();
            } else if (amount.length() > 9) {
                Toast.makeText(this.activity, "您充的太多啦，让我再数一会儿", 0).show();
            } else {
                this.activity.amount = Integer.parseInt(amount);
                this.activity.showDialog(1);
                HashMap params = new HashMap();
                params.put("Amount", String.valueOf(this.activity.amount));
                // payMethod is 0 at this point, so the event records AlipayWap.
                if (this.activity.payMethod == 0) {
                    params.put("PayMethod", "AlipayWap");
                } else if (this.activity.payMethod == 1) {
                    params.put("PayMethod", "AlipayDebit");
                } else {
                    params.put("PayMethod", "AlipayCredit");
                }
                FlurryAgent.logEvent("PayFromDeposit", params);
                this.activity.getScheduler().sendRequest(new AddBalanceRequest(this.activity.amount, this.activity.payMethod, new AddBalancePaymentCallback(this.activity)));
            }
        } else {
            Toast.makeText(this.activity, "请输入充值金额", 0).show();
        }
    }
}
