/*
 * Opens the balance page when the bound view is tapped, by passing a fixed in-app URL to UrlRouter
 * with the user-center activity as context.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class BalanceClickListener implements View.OnClickListener {

	BalanceClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UrlRouter.openUrl(this.activity, "garsavio://common/user/balance/");
    }

    private final UserCenterActivity activity;
}
