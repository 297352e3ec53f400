/*
 * Maps the channel list's pull-to-refresh and load-more gestures onto loadChannelList, with the
 * two boolean flags swapped between the two cases.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class BinaryChoiceListener implements ActionListener {

	BinaryChoiceListener(NewSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		this.activity.loadChannelList(false, true);
	}

	@Override
	public void onLoadMore() {
		this.activity.loadChannelList(true, false);
	}
	
	final NewSubscriptionActivity activity;
	
}
