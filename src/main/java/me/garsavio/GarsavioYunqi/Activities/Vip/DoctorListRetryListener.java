/*
 * Click handler that calls reload on the held ClinicDoctorListActivity and adds no logic of its
 * own.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class DoctorListRetryListener implements View.OnClickListener {
    final ClinicDoctorListActivity activity;

    DoctorListRetryListener(ClinicDoctorListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.reload();
    }
}
