/*
 * Retries loading one tab of NewSubscriptionActivity by calling loadTabData with both flags false
 * for the stored tab index.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ConfirmListener implements RetryListener {

	ConfirmListener(NewSubscriptionActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onRetry() {
		this.activity.loadTabData(false, false, index);
	}
	
	private final int index;
	final NewSubscriptionActivity activity;
	
}
