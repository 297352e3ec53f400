/*
 * The field is written before the static requestOrder is called with the activity, so whatever
 * requestOrder does next sees method 1; the credit card and Alipay listeners differ only in the
 * value written.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The debit card button on AskDoctorPayActivity: pay method 1, then the order is made and paid.
 */
final class WapDebitCardPayClickListener implements View.OnClickListener {
    final AskDoctorPayActivity activity;

    WapDebitCardPayClickListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.payMethod = 1;
        AskDoctorPayActivity.requestOrder(this.activity);
    }
}
