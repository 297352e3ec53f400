/*
 * Click handler that delegates to the question screen's goPay; it keeps a reference to that
 * activity and nothing else, so every click starts the same flow.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Asks a new paid problem from the bottom bar of an answered one.
 */
final class BottomAskProblemClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    BottomAskProblemClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.goPay();
    }
}
