/*
 * Opens the problem history page when the bound view is tapped, by passing a fixed in-app URL to
 * UrlRouter.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class HistoryClickListener implements View.OnClickListener {

	HistoryClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		UrlRouter.openUrl(this.activity, "garsavio://common/problem/history/");
    }

    private final UserCenterActivity activity;
}
