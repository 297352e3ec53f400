/*
 * Opens the user's own forum posts page when the bound view is tapped, by passing a fixed in-app
 * URL to UrlRouter.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class BbsClickListener implements View.OnClickListener {

	BbsClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UrlRouter.openUrl(this.activity, "garsavio://yuer/bbs/mine/");
    }

    private final UserCenterActivity activity;
}
