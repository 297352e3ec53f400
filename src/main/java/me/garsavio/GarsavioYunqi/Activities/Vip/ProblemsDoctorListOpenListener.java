/*
 * Click handler on ClinicDoctorProblemsActivity that logs actionDoctorList through FlurryAgent,
 * then opens the doctor list using clinicNo and the clinic_name string from the activity's extras
 * bundle.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ProblemsDoctorListOpenListener implements View.OnClickListener {
    final ClinicDoctorProblemsActivity activity;

    ProblemsDoctorListOpenListener(ClinicDoctorProblemsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
    	FlurryAgent.logEvent("actionDoctorList");
    	ActivityNavigator.startClinicDoctorList(activity, activity.clinicNo, activity.extras.getString("clinic_name"));
    }
}
