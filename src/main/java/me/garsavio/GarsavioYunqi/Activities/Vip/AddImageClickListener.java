/*
 * Forwards a click to AskDoctorProblemActivity.showAddImageDialog for the activity it was built
 * with, and keeps no state of its own.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Adds an image: first what it shows is chosen (dialog 3).
 */
final class AddImageClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    AddImageClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskDoctorProblemActivity.showAddImageDialog(this.activity);
    }
}
