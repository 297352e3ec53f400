/*
 * Forwards every click to the static UserCenterActivity.logout with the activity given at
 * construction; the clicked view is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

/**
 * The logout button of the user center.
 */
final class LogoutClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    LogoutClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        UserCenterActivity.logout(this.activity);
    }
}
