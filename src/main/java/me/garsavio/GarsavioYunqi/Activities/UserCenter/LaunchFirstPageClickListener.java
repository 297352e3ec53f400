/*
 * Starts login from UserCenterActivity through ActivityNavigator.startGarsavioLogin with 0 and
 * false, unlike the forget-pin path, which passes 98 and true.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class LaunchFirstPageClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    LaunchFirstPageClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startGarsavioLogin(this.activity, 0, false);
    }
}
