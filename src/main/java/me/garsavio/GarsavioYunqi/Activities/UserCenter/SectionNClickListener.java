package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class SectionNClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    SectionNClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // Switches the news push (key "n") to the opposite of its setting.
        UserCenterActivity.togglePush(this.activity, "n");
    }
}
