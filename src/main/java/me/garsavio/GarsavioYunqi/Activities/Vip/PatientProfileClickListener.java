/*
 * A tap hands the activity to the static AskDoctorProblemActivity.showPatientProfileDialog, which
 * builds and shows the choice. This listener only ties the view to that activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Offers the patient profiles to choose the one the problem is about.
 */
final class PatientProfileClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    PatientProfileClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskDoctorProblemActivity.showPatientProfileDialog(this.activity);
    }
}
