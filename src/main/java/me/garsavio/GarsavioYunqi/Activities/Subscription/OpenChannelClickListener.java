/*
 * Opens the symptom list screen with the fixed arguments 1 and 56269, whatever channel is shown.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class OpenChannelClickListener implements View.OnClickListener {

	OpenChannelClickListener(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.startSymptomList(activity, 1, 56269);
	}

	final ShortNewsListActivity activity;
	
}
