/*
 * Retries a failed problem search by running searchDiseases again with the activity's stored
 * query.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ProblemSearchRetryListener implements RetryListener {
	final ProblemSearchActivity activity;

	ProblemSearchRetryListener(ProblemSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		activity.searchDiseases(activity.query);
	}
}
