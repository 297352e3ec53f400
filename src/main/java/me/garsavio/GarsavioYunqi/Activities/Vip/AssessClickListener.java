/*
 * Forwards a click to the question screen's openClinicRemark; it holds only the activity it was
 * built with and adds no logic of its own.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Opens the remark on the doctor's answer.
 */
final class AssessClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    AssessClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openClinicRemark();
    }
}
