/*
 * Opens the refund screen, using the balance activity held by the load callback that created this
 * listener when the balance was above zero.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class UserBalanceRefundClickListener implements View.OnClickListener
{
    final UserBalanceLoadCallback parentCallback;
    
    UserBalanceRefundClickListener(final UserBalanceLoadCallback parentCallback) {
        this.parentCallback = parentCallback;
    }
    
    @Override
    public final void onClick(final View view) {
        ActivityNavigator.startApplyRefund(this.parentCallback.activity);
    }
}
