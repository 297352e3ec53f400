/*
 * Click handler that passes the held ClinicDoctorProblemsActivity to that class's static
 * access$1700 method and does nothing else.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ProblemsRetryListener implements View.OnClickListener {
    final ClinicDoctorProblemsActivity activity;

    ProblemsRetryListener(ClinicDoctorProblemsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
    	ClinicDoctorProblemsActivity.access$1700(activity);
    }
}
