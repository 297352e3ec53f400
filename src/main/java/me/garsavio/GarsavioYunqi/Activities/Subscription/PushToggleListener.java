package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

/**
 * Same branching as ChannelToggleListener: a true pushEnabled deletes, a false one subscribes.
 */
final class PushToggleListener implements View.OnClickListener {

	PushToggleListener(ChannelInfoDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.pushEnabled) {
			activity.deleteSubscription(index);
		}
		else {
			activity.subscribeChannel(index);
		}
	}
	
	private final int index;
	final ChannelInfoDetailActivity activity;
	
}
