/*
 * Handles the add-balance tap by finishing the balance screen and opening the add-balance screen
 * with the currently stored balance.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.Common.Activities.UserCenter.UserBalanceActivity;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class UserBalanceOpenListener implements View.OnClickListener
{
    final UserBalanceActivity activity;
    
    UserBalanceOpenListener(final UserBalanceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.finish();
        ActivityNavigator.startAddUserBalance(this.activity, this.activity.balance);
    }
}
