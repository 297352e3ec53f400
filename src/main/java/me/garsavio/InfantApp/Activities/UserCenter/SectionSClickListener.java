/*
 * Sends the key "s" to UserCenterActivity.changePushSetting on each tap; no other state is touched
 * here.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

final class SectionSClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    SectionSClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.changePushSetting("s");
    }
}
