/*
 * Routes one tab's pull-to-refresh and load-more gestures to loadTabData for the tab index given
 * at construction, with the two flags set oppositely for each gesture.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class ChoiceListener implements ActionListener {

	ChoiceListener(NewSubscriptionActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onRefresh() {
		this.activity.loadTabData(false, true, index);
	}

	@Override
	public void onLoadMore() {
		this.activity.loadTabData(true, false, index);
	}
	
	private final int index;
	final NewSubscriptionActivity activity;
	
}
