/*
 * Starts the login screen through ActivityNavigator when the bound view is tapped, with the
 * user-center activity as context.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class LoginClickListener implements View.OnClickListener {

	LoginClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startGarsavioLogin(this.activity, 0, false);
    }

    private final UserCenterActivity activity;
}
