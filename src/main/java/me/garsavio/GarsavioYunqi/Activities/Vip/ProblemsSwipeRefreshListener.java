/*
 * Pull-to-refresh hooks for the favor list of ClinicDoctorProblemsActivity. A refresh calls
 * loadFavorProblems(false, true), and a load-more calls loadFavorProblems(true, false).
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class ProblemsSwipeRefreshListener implements ActionListener {
    final ClinicDoctorProblemsActivity activity;

    ProblemsSwipeRefreshListener(ClinicDoctorProblemsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onRefresh() {
        activity.loadFavorProblems(false, true);
    }

    @Override
    public final void onLoadMore() {
        activity.loadFavorProblems(true, false);
    }
}
