package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class SectionSClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    SectionSClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // Switches the reminder push (key "s") to the opposite of its setting.
        UserCenterActivity.togglePush(this.activity, "s");
    }
}
