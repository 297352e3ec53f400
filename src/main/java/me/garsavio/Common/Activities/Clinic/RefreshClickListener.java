package me.garsavio.Common.Activities.Clinic;

import android.view.View;

/**
 * Passes a tap straight to the activity's askDoctor.
 */
final class RefreshClickListener implements View.OnClickListener {
    final DoctorClinicHomeActivity activity;

    RefreshClickListener(DoctorClinicHomeActivity this$0) {
        activity = this$0;
    }

    @Override
    public final void onClick(View v) {
        activity.askDoctor();
    }
}
