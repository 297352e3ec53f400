package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

/**
 * Same branching as ChannelToggleListener: a true pushEnabled turns push off, a false one turns it on.
 */
final class PushToggleListener implements View.OnClickListener {

	PushToggleListener(ChannelInfoDetailActivity activity, int index) {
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
