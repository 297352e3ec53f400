/*
 * Click handler that selects pay method 2, setting payMethod and lastPayMethod together before
 * updatePayMethodViews redraws. ResetPaymentClickListener does the same with 0.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class SelectPaymentClickListener implements View.OnClickListener {
    final AskDoctorTypePayActivity activity;

    SelectPaymentClickListener(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.payMethod = 2;
        this.activity.lastPayMethod = 2;
        AskDoctorTypePayActivity.updatePayMethodViews(this.activity);
    }
}
