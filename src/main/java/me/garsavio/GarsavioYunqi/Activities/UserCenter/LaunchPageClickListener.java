/*
 * Calls ActivityNavigator.startRegister from UserCenterActivity with 0; OpenCollectsTabListener
 * makes the same call from MyCollectsActivity but passes 1.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class LaunchPageClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    LaunchPageClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startRegister(this.activity, 0);
    }
}
