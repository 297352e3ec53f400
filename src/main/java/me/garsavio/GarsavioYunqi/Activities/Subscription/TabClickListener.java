/*
 * Switches NewSubscriptionActivity to the tab index fixed at construction by calling the static
 * showTab helper.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

	TabClickListener(NewSubscriptionActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		NewSubscriptionActivity.showTab(activity, index);
	}
	
	private final int index;
	final NewSubscriptionActivity activity;
	
}
