/*
 * Click handler that calls the activity's static payWithBalance with the activity it was built on;
 * it keeps no other state and adds no checks of its own.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Pays the problem from the balance, on AskDoctorPayActivity.
 */
final class BalancePayClickListener implements View.OnClickListener {
    final AskDoctorPayActivity activity;

    BalancePayClickListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskDoctorPayActivity.payWithBalance(this.activity);
    }
}
