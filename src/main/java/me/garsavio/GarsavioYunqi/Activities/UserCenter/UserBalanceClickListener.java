/*
 * Opens UserBalanceActivity, from the shared Common package, over UserCenterActivity when its view
 * is clicked. No result is requested, so nothing comes back to the user center when that screen
 * closes.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import me.garsavio.Common.Activities.UserCenter.UserBalanceActivity;

final class UserBalanceClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    UserBalanceClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the balance screen; the intent carries no extras.
        this.activity.startActivity(new Intent(this.activity, UserBalanceActivity.class));
    }
}
