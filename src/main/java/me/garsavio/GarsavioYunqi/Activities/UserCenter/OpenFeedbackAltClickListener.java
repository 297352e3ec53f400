/*
 * Calls ActivityNavigator.startMyCollects from UserCenterActivity on click; it runs exactly what
 * OpenFeedbackClickListener runs, so either can be bound to a view.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class OpenFeedbackAltClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    OpenFeedbackAltClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startMyCollects(this.activity);
    }
}
