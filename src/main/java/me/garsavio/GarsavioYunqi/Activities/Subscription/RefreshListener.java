package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

/**
 * Retry action that hands off to the activity's refreshData.
 */
final class RefreshListener implements RetryListener {

	RefreshListener(NewSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		this.activity.refreshData();
	}

	final NewSubscriptionActivity activity;
	
}
