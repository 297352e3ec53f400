/*
 * Flips push notifications for a channel on the detail screen. It reads pushEnabled at click time
 * and calls disablePush or enablePush with the stored index.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

final class ChannelToggleListener implements View.OnClickListener {

	ChannelToggleListener(ChannelInfoDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.pushEnabled) {
			activity.disablePush(index);
		}
		else {
			activity.enablePush(index);
		}
	}
	
	private final int index;
	final ChannelInfoDetailActivity activity;
	
}
