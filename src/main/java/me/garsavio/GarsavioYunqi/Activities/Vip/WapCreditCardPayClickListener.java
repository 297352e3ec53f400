/*
 * The field is written before the static requestOrder is called with the activity, so whatever
 * requestOrder does next sees method 2; the debit and Alipay listeners differ only in the value
 * written (1 and 0).
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The credit card button on AskDoctorPayActivity: pay method 2, then the order is made and paid.
 */
final class WapCreditCardPayClickListener implements View.OnClickListener {
    final AskDoctorPayActivity activity;

    WapCreditCardPayClickListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.payMethod = 2;
        AskDoctorPayActivity.requestOrder(this.activity);
    }
}
