/*
 * Retry hook for the health alert list: each retry asks the activity to run loadData again.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class HealthAlertRefreshListener implements RetryListener {

	final HealthAlertActivity activity;
	HealthAlertRefreshListener(HealthAlertActivity healthalertactivity) {
		activity = healthalertactivity;
	}

	@Override
	public final void onRetry() {
		activity.loadData();
	}
}
