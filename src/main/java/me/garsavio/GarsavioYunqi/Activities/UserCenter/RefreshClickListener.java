/*
 * Calls refresh on UserCenterActivity each time its view is clicked; the listener itself keeps no
 * state.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    RefreshClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.refresh();
    }
}
