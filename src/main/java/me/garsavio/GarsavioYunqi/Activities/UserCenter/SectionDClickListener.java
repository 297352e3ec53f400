package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class SectionDClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    SectionDClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // Switches the doctor reply push (key "d") to the opposite of its setting.
        UserCenterActivity.togglePush(this.activity, "d");
    }
}
