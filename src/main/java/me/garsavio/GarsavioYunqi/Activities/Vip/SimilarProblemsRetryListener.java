/*
 * Reloads similar problems for the activity's current problem when the state view's retry is
 * triggered.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class SimilarProblemsRetryListener implements RetryListener {
	final SimilarProblemsActivity activity;

	SimilarProblemsRetryListener(final SimilarProblemsActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onRetry() {
		activity.loadSimilarProblems(activity.problem);
	}

}
