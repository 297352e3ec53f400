package me.garsavio.Common.Activities.Clinic;

import android.view.View;

/**
 * Shows dialog 6 and then starts work through collectDoctor.
 */
final class ShowDialogClickListener implements View.OnClickListener {
    final DoctorClinicHomeActivity activity;

    ShowDialogClickListener(DoctorClinicHomeActivity this$0) {
        activity = this$0;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown before collectDoctor runs. CollectResultListener closes it on failure.
        activity.showDialog(6);
        activity.collectDoctor();
    }
}
