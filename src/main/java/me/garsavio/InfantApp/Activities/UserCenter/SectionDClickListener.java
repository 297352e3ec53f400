/*
 * Forwards a tap to UserCenterActivity.changePushSetting with the key "d"; the N and S listeners
 * differ only in the key they pass.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

final class SectionDClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    SectionDClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.changePushSetting("d");
    }
}
