/*
 * Forwards a click to AskDoctorProblemActivity.showRecorder for the activity it was built with,
 * and keeps no state of its own.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Adds a voice message: the recorder (dialog 2) opens when there is storage for it.
 */
final class AddAudioClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    AddAudioClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskDoctorProblemActivity.showRecorder(this.activity);
    }
}
