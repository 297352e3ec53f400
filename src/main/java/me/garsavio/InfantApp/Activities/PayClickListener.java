/*
 * Opens the paid ask-doctor welcome screen from the home page's title-bar button, and tags the
 * entry point as PayFromHome.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class PayClickListener implements View.OnClickListener {
	final HomePageActivity activity;

	PayClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startAskDoctorWelcomePaid(this.activity, "PayFromHome");
	}
}
