/*
 * Starts the clinic terms screen through ActivityNavigator, using the pay activity as context; the
 * listener keeps no other state.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * Opens the clinic terms from AskDoctorPayActivity.
 */
final class AgreementClickListener implements View.OnClickListener {
    final AskDoctorPayActivity activity;

    AgreementClickListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startClinicTerms(this.activity);
    }
}
