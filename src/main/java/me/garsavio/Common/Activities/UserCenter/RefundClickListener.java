/*
 * Opens the refund screen from the balance screen's title-bar button, reaching the activity
 * through the BalanceResultCallback that added the button.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class RefundClickListener implements View.OnClickListener {
    final BalanceResultCallback resultListener;

    RefundClickListener(BalanceResultCallback resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startApplyRefund(this.resultListener.activity);
    }
}
