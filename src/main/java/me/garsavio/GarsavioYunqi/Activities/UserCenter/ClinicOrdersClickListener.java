/*
 * Opens ClinicOrdersListActivity from UserCenterActivity on click, using an explicit intent with
 * no extras or flags, so the new screen goes on top of the current task.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicOrdersListActivity;

final class ClinicOrdersClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ClinicOrdersClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, ClinicOrdersListActivity.class));
    }
}
