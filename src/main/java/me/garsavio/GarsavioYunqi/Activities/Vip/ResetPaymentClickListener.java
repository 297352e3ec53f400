/*
 * Click handler that selects pay method 0, storing it as both the current and the last method
 * before updatePayMethodViews redraws the choices. SelectPaymentClickListener does the same with
 * 2.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ResetPaymentClickListener implements View.OnClickListener {
    final AskDoctorTypePayActivity activity;

    ResetPaymentClickListener(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.payMethod = 0;
        this.activity.lastPayMethod = 0;
        AskDoctorTypePayActivity.updatePayMethodViews(this.activity);
    }
}
