/*
 * A tap shows dialog 11 on AskDoctorProblemActivity, then sends a PatientProfileRequest through
 * the activity's scheduler. The reply goes to a DoctorListCallback built on the same activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.InfantApp.profile.PatientProfileRequest;

/**
 * Loads the user's patient profiles (dialog 11) to choose one or add one.
 */
final class NoPatientProfileClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    NoPatientProfileClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is shown before the request goes out, so it is already up whenever the
        // callback receives the answer.
        this.activity.showDialog(11);
        this.activity.getScheduler().sendRequest(new PatientProfileRequest(new DoctorListCallback(this.activity)));
    }
}
