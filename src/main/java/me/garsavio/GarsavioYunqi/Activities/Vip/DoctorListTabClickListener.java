/*
 * Click handler bound to one tab of ClinicDoctorListActivity that forwards the tab index fixed at
 * construction to selectTab.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class DoctorListTabClickListener implements View.OnClickListener {
    final ClinicDoctorListActivity activity;
    private final int position;

    DoctorListTabClickListener(ClinicDoctorListActivity activity1, int i) {
        activity = activity1;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        activity.selectTab(position);
    }
}
