/*
 * Retry hook for ClinicDoctorProblemsActivity that calls loadNewProblems(false, true), the same
 * call ProblemsRefreshListener makes on a refresh.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ProblemsLoadMoreListener implements RetryListener {
    final ClinicDoctorProblemsActivity activity;

    ProblemsLoadMoreListener(ClinicDoctorProblemsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onRetry() {
        activity.loadNewProblems(false, true);
    }
}
