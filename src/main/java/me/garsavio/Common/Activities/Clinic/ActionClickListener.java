/*
 * Forwards a tap on its view to the owning clinic home activity's scrollToProblems method, keeping
 * no state of its own.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final DoctorClinicHomeActivity activity;

    ActionClickListener(DoctorClinicHomeActivity this$0) {
        activity = this$0;
    }

    @Override
    public final void onClick(View v) {
        activity.scrollToProblems();
    }
}
