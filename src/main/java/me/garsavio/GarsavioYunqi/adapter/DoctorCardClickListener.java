/*
 * Opens the clinic home for the doctor when the portrait area of a doctor message is tapped. It
 * reads the adapter's doctorLink and doctorName when the tap happens.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class DoctorCardClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;

    DoctorCardClickListener(ProblemListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startClinicHomeByDoctor(adapter.context, adapter.doctorLink, adapter.doctorName);
    }
}
