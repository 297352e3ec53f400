/*
 * Opens the phone orders page when the bound view is tapped, by passing a fixed in-app URL to
 * UrlRouter with the user-center activity as context.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class ClinicOrderClickListener implements View.OnClickListener {

	ClinicOrderClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        UrlRouter.openUrl(this.activity, "garsavio://common/problem/phone_orders");
    }

    private final UserCenterActivity activity;
}
