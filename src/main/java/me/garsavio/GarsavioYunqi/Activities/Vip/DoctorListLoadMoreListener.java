/*
 * Retry hook for one tab of ClinicDoctorListActivity that calls loadDoctors(false, false,
 * position) with the tab index fixed at construction.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class DoctorListLoadMoreListener implements RetryListener {
    final ClinicDoctorListActivity activity;
    private final int position;

    DoctorListLoadMoreListener(ClinicDoctorListActivity activity1, int i) {
        activity = activity1;
        position = i;
    }

    @Override
    public final void onRetry() {
        activity.loadDoctors(false, false, position);
    }
}
