/*
 * Opens PatientProfileInfoActivity, from the same package, over UserCenterActivity on click, using
 * an explicit intent with no extras and no result requested.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

final class PatientProfileClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    PatientProfileClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, PatientProfileInfoActivity.class));
    }
}
