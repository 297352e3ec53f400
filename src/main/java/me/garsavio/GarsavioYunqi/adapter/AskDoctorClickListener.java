/*
 * Handles a tap on the disclaimer row's assess view by calling openClinicRemark on the adapter's
 * context. That context must be an AskDoctorProblemActivity for the cast to succeed.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorProblemActivity;

final class AskDoctorClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;

    AskDoctorClickListener(ProblemListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ((AskDoctorProblemActivity) adapter.context).openClinicRemark();
    }
}
