/*
 * Reloads the related-info content when the state view's retry is triggered.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class RelatedInfoRetryListener implements RetryListener {
	final RelatedInfoActivity activity;

	RelatedInfoRetryListener(final RelatedInfoActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onRetry() {
		activity.loadContent();
	}

}
