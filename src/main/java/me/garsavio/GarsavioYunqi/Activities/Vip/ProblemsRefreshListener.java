/*
 * Pull-to-refresh hooks for the new list. A refresh calls loadNewProblems(false, true), and a
 * load-more calls loadNewProblems(true, false) to ask for the next page.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class ProblemsRefreshListener implements ActionListener {
    final ClinicDoctorProblemsActivity activity;

    ProblemsRefreshListener(ClinicDoctorProblemsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onRefresh() {
        activity.loadNewProblems(false, true);
    }

    @Override
    public final void onLoadMore() {
        activity.loadNewProblems(true, false);
    }
}
