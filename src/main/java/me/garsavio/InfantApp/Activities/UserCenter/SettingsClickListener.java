/*
 * Starts the my-collects screen through ActivityNavigator.startMyCollects when tapped, using
 * UserCenterActivity as the launching context.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class SettingsClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    SettingsClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startMyCollects(activity);
    }
}
