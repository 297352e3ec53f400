/*
 * Sends a tap on NewSubscriptionActivity's header to the add-subscriptions screen, the same target
 * that MySubscriptionHeaderClickListener uses.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class NewSubscriptionHeaderClickListener implements View.OnClickListener {
	final NewSubscriptionActivity activity;

	NewSubscriptionHeaderClickListener(NewSubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startAddSubscriptions(this.activity);
	}
}
