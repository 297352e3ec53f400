package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class SectionNClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    SectionNClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the user center section keyed "n", passed on unchanged.
        this.activity.openSection("n");
    }
}
