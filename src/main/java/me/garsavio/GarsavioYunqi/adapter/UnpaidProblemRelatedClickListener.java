/*
 * Handles the related link on the unpaid row. Like the paid variant, it needs the adapter's
 * context to be an AskDoctorPaidProblemActivity and calls launchPayPage.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorPaidProblemActivity;

final class UnpaidProblemRelatedClickListener implements View.OnClickListener {
    final PaidProblemTitleAdapter adapter;

    UnpaidProblemRelatedClickListener(PaidProblemTitleAdapter paidProblemTitleAdapter) {
        this.adapter = paidProblemTitleAdapter;
    }

    @Override
    public final void onClick(View view) {
        ((AskDoctorPaidProblemActivity) this.adapter.context).launchPayPage();
    }
}
