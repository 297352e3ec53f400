/*
 * Handles a click on the cancel button installed by onCreate when the doctor is already collected.
 * It shows removal dialog 7 and then calls cancelCollect, whose success and failure paths dismiss
 * it.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.View;

final class DoctorCollectCancelListener implements View.OnClickListener
{
    final DoctorClinicHomeActivity activity;

    DoctorCollectCancelListener(DoctorClinicHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(7);
        activity.cancelCollect();
    }
}
