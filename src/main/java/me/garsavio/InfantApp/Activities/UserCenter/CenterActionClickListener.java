package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

/**
 * Asks the tab host for the birthday again, to switch between pregnancy and parenting mode.
 */
final class CenterActionClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    CenterActionClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.switchMode();
    }
}
