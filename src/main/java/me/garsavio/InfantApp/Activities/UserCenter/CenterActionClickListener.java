package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

/**
 * Passes the tap to the activity's center action handler.
 */
final class CenterActionClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    CenterActionClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCenterActionClick();
    }
}
