/*
 * Retries loading NewSubscriptionActivity's channel list by calling loadChannelList with both
 * flags false, the same call SimpleConfirmListener makes.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class RefreshListener implements RetryListener {

	RefreshListener(NewSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		this.activity.loadChannelList(false, false);
	}

	final NewSubscriptionActivity activity;
	
}
