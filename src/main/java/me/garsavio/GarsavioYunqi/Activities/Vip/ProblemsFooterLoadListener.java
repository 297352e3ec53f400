/*
 * Retry hook that calls loadFavorProblems(false, true), the same call ProblemsSwipeRefreshListener
 * makes on a refresh.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ProblemsFooterLoadListener implements RetryListener {
    final ClinicDoctorProblemsActivity activity;

    ProblemsFooterLoadListener(ClinicDoctorProblemsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onRetry() {
        activity.loadFavorProblems(false, true);
    }
}
