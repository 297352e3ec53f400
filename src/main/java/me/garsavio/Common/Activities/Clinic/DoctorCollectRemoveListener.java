/*
 * Handles a click on the remove button installed by onCollectSuccess. Like the launch-time cancel
 * handler, it shows dialog 7 before cancelCollect so the dismiss on completion has a dialog to
 * close.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.View;

final class DoctorCollectRemoveListener implements View.OnClickListener
{

    DoctorCollectRemoveListener(DoctorClinicHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDialog(7);
        activity.cancelCollect();
    }

    final DoctorClinicHomeActivity activity;
}
