/*
 * Opens the channel detail screen for the activity's channelId, read when the click happens rather
 * than at construction.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ShareClickListener implements View.OnClickListener {

	ShareClickListener(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.startChannelInfoDetail(activity, activity.channelId);
	}

	final ShortNewsListActivity activity;
	
}
