/*
 * Closes the profile edit screen when its view is tapped, with no save and no result set here.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final PatientProfileEditActivity activity;

    FinishClickListener(PatientProfileEditActivity patientProfileEditActivity) {
        this.activity = patientProfileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
