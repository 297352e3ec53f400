/*
 * Calls ActivityNavigator.startMyCollects from UserCenterActivity when its view is clicked, with
 * no other arguments; OpenFeedbackAltClickListener runs the same call.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class OpenFeedbackClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    OpenFeedbackClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startMyCollects(this.activity);
    }
}
