/*
 * A tap is forwarded to AskDoctorPaidProblemActivity.onPaidClick. The listener keeps no state
 * beyond the activity it was built for.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The pay view at the bottom of a paid problem: offers paying to have it answered sooner.
 */
final class PaidPayClickListener implements View.OnClickListener {
    final AskDoctorPaidProblemActivity activity;

    PaidPayClickListener(AskDoctorPaidProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPaidClick();
    }
}
