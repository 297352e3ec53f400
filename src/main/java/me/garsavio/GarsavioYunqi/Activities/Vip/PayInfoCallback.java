/*
 * Handles the reply to the pay activity's balance request. On success it stores the balance, the
 * amount still owed and the server's notice on AskDoctorPayActivity, closes dialog 35122, then
 * lets the activity show its payment options. Missing data and network errors both end in the same
 * toast path.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.AskDocPayData;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * The balance for AskDoctorPayActivity (dialog 35122 is up): what the balance leaves to pay
 * decides the ways to pay that are shown.
 */
final class PayInfoCallback implements RequestCallback {
    final AskDoctorPayActivity activity;

    PayInfoCallback(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // dismissDialog throws IllegalArgumentException if no dialog with this id was ever shown.
        // Ignoring that lets the error toast appear either way.
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }
        // A null exception, as onSuccess passes when the data is missing, falls back to the
        // generic network error text.
        Toast.makeText(this.activity, exception == null ? this.activity.getString(R.string.default_network_error)
                : exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        AskDocPayData data = (AskDocPayData) response.getData();
        if (data == null) {
            onFailure(request, null);
            return;
        }
        this.activity.balance = data.balance;
        // The amount owed is the price minus the balance, never below zero. For example, payAmount
        // 30 with balance 12 gives 18, and balance 50 gives 0.
        this.activity.amountDue = Math.max(this.activity.payAmount - data.balance, 0);
        this.activity.orderNote = data.notice;
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }
        // This is called only after balance, amountDue and orderNote are stored, so the options
        // are chosen from the fresh values.
        AskDoctorPayActivity.showPaymentOptions(this.activity);
    }
}
