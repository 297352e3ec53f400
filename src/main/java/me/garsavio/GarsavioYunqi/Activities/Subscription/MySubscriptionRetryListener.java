/*
 * Turns a retry tap into another call to loadSubscriptions on the MySubscriptionActivity it was
 * built with.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class MySubscriptionRetryListener implements RetryListener {
	final MySubscriptionActivity activity;

	MySubscriptionRetryListener(MySubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		activity.loadSubscriptions();
	}
}
