/*
 * Retries ShortNewsListActivity's load by calling loadChannelInfo again when the user asks to
 * retry.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ReloadListener implements RetryListener {

	ReloadListener(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		this.activity.loadChannelInfo();
	}

	final ShortNewsListActivity activity;
	
}
