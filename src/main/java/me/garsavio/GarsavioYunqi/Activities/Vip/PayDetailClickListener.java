/*
 * Click handler that calls the pay activity's static showPayDetail with the activity, so the
 * detail logic stays on the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class PayDetailClickListener implements View.OnClickListener {
    final AskDoctorTypePayActivity activity;

    PayDetailClickListener(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onClick(View v) {
        AskDoctorTypePayActivity.showPayDetail(this.activity);
    }
}
