/*
 * Ends typing through AskDoctorProblemActivity.finishEditing, which turns the text into a message.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Ends typing: the text becomes a message.
 */
final class FinishEditClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    FinishEditClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskDoctorProblemActivity.finishEditing(this.activity);
    }
}
