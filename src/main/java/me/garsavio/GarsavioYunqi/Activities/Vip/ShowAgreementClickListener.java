/*
 * Click handler on the pay screen that opens the clinic terms screen through
 * ActivityNavigator.startClinicTerms.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ShowAgreementClickListener implements View.OnClickListener {
    final AskDoctorTypePayActivity activity;

    ShowAgreementClickListener(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startClinicTerms(this.activity);
    }
}
