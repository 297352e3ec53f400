/*
 * Handles a click on the collect button: it shows progress dialog 6 and then asks the activity to
 * add the doctor to favorites. The dialog must be shown first because onCollectSuccess dismisses
 * it.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.View;

final class CollectClickListener implements View.OnClickListener
{
    final DoctorClinicHomeActivity activity;

    CollectClickListener(DoctorClinicHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(6);
        activity.collectDoctor();
    }
}
