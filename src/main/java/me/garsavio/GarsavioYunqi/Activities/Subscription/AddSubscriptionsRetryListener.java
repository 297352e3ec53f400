/*
 * Turns a retry tap into another call to loadChannels on the AddSubscriptionsActivity it was built
 * with. It keeps no other state.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class AddSubscriptionsRetryListener implements RetryListener {
	final AddSubscriptionsActivity activity;

	AddSubscriptionsRetryListener(AddSubscriptionsActivity act) {
		this.activity = act;
	}

	@Override
	public final void onRetry() {
		activity.loadChannels();
	}
}
