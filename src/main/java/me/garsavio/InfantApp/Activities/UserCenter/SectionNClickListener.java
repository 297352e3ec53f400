/*
 * Passes the key "n" to UserCenterActivity.changePushSetting when tapped; it is one of three such
 * listeners that differ only by key.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

final class SectionNClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    SectionNClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.changePushSetting("n");
    }
}
