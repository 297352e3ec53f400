/*
 * Passes a tap on the unpaid row's pay text to the adapter's PaidProblemListener, and does nothing
 * when no listener is set.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

final class UnpaidProblemPayClickListener implements View.OnClickListener {
    final PaidProblemTitleAdapter adapter;

    UnpaidProblemPayClickListener(PaidProblemTitleAdapter paidProblemTitleAdapter) {
        this.adapter = paidProblemTitleAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onPaidClick();
        }
    }
}
