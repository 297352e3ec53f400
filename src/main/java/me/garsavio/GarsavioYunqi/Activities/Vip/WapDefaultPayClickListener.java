/*
 * The field is written before the static requestOrder is called with the activity, so whatever
 * requestOrder does next sees method 0; the two card listeners write 1 and 2 instead.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The Alipay button on AskDoctorPayActivity: pay method 0, then the order is made and paid.
 */
final class WapDefaultPayClickListener implements View.OnClickListener {
    final AskDoctorPayActivity activity;

    WapDefaultPayClickListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.payMethod = 0;
        AskDoctorPayActivity.requestOrder(this.activity);
    }
}
