package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class SectionDClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    SectionDClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the user center section keyed "d", passed on unchanged.
        this.activity.openSection("d");
    }
}
