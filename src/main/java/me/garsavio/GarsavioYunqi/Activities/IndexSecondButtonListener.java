/*
 * Forwards a click to IndexActivity.openPayment; the clicked view is not inspected.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

final class IndexSecondButtonListener implements View.OnClickListener {
    IndexSecondButtonListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openPayment();
    }
    final IndexActivity activity;
}
