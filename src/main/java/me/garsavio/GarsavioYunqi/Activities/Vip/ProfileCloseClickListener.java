/*
 * Closes InputPatientProfileInfoActivity on click. It neither saves anything nor sets a result
 * itself.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ProfileCloseClickListener implements View.OnClickListener {
    final InputPatientProfileInfoActivity activity;

    ProfileCloseClickListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
