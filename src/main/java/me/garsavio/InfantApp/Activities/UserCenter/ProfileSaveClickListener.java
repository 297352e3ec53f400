/*
 * Forwards a tap to PatientProfileEditActivity.saveProfile, which does the saving; the listener
 * holds no state besides the activity.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

final class ProfileSaveClickListener implements View.OnClickListener {

    final PatientProfileEditActivity activity;

    ProfileSaveClickListener(PatientProfileEditActivity patientProfileEditActivity) {
        this.activity = patientProfileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveProfile();
    }
}
