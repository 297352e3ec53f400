/*
 * Finishes the owning clinic home activity whenever the dialog it is registered on is cancelled,
 * so cancelling also leaves the screen.
 */
package me.garsavio.Common.Activities.Clinic;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {
    final DoctorClinicHomeActivity activity;

    CancelFinishListener(DoctorClinicHomeActivity this$0) {
        activity = this$0;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        activity.finish();
    }
}
