/*
 * Starts the register screen through ActivityNavigator when the bound view is tapped, with the
 * user-center activity as context.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class RegisterClickListener implements View.OnClickListener {

	RegisterClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startRegister(this.activity, 0);
    }

    private final UserCenterActivity activity;
}
