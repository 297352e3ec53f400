/*
 * Starts the saved-collections screen through ActivityNavigator when the bound view is tapped,
 * using the user-center activity to launch it.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class CollectClickListener implements View.OnClickListener {

	CollectClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startMyCollects(this.activity);
    }

    private final UserCenterActivity activity;
}
