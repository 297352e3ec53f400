/*
 * Opens the clinic doctor detail screen for the one doctor link item captured at construction,
 * whichever view fires the click.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.View;

import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ConsultClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so each instance is bound to exactly one item.
     */
    private final DoctorLinkInfo item;
    final DoctorClinicHomeActivity activity;

    ConsultClickListener(DoctorClinicHomeActivity this$0, DoctorLinkInfo item) {
        activity = this$0;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startClinicDoctorDetail(activity, item);
    }
}
