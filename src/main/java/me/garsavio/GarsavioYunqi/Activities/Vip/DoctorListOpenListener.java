/*
 * Click handler on ClinicDocRecommendsActivity that logs the actionDoctorList event through
 * FlurryAgent and then opens the doctor list for the activity's clinicNo and clinicName.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class DoctorListOpenListener implements View.OnClickListener {
    final ClinicDocRecommendsActivity activity;

    DoctorListOpenListener(ClinicDocRecommendsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
    	FlurryAgent.logEvent("actionDoctorList");
    	ActivityNavigator.startClinicDoctorList(activity, activity.clinicNo, activity.clinicName);
    }
}
