/*
 * Retry listener that reloads the problem with loadProblem(false) when the retry action fires, the
 * same call RefreshClickListener makes.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ReloadListener implements RetryListener {
    final AskDoctorProblemActivity activity;

    ReloadListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onRetry() {
        this.activity.loadProblem(false);
    }
}
