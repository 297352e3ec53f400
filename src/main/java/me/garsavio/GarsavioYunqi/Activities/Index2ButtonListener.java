/*
 * Forwards a click to IndexActivity2.openPayment; the clicked view is not inspected.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

final class Index2ButtonListener implements View.OnClickListener {
    Index2ButtonListener(IndexActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openPayment();
    }

    final IndexActivity2 activity;
}
