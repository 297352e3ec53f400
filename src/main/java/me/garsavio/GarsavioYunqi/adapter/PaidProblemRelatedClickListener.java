/*
 * Handles the related link on the paid title row. It casts the adapter's context to
 * AskDoctorPaidProblemActivity and calls launchPayPage, so the adapter must be built with that
 * activity.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorPaidProblemActivity;

final class PaidProblemRelatedClickListener implements View.OnClickListener {
    final PaidProblemTitleAdapter adapter;

    PaidProblemRelatedClickListener(PaidProblemTitleAdapter paidProblemTitleAdapter) {
        this.adapter = paidProblemTitleAdapter;
    }

    @Override
    public final void onClick(View view) {
        ((AskDoctorPaidProblemActivity) this.adapter.context).launchPayPage();
    }
}
