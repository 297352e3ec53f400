/*
 * Pull-to-refresh hooks for one tab of ClinicDoctorListActivity. A refresh calls
 * loadDoctors(false, true, position), and a load-more calls loadDoctors(true, false, position), so
 * the two flags tell the requests apart.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class DoctorListRefreshListener implements ActionListener {
    final ClinicDoctorListActivity activity;
    private final int position;

    DoctorListRefreshListener(ClinicDoctorListActivity activity1, int i) {
        activity = activity1;
        position = i;
    }

    @Override
    public final void onRefresh() {
        activity.loadDoctors(false, true, position);
    }

    @Override
    public final void onLoadMore() {
        activity.loadDoctors(true, false, position);
    }
}
