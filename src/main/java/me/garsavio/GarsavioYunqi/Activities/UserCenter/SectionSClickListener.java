package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class SectionSClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    SectionSClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the user center section keyed "s", passed on unchanged.
        this.activity.openSection("s");
    }
}
