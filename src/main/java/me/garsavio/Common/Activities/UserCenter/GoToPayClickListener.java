/*
 * Opens the top-up screen from the balance screen, finishing the balance screen first and passing
 * its balance field, which is still 0 if the balance request has not succeeded.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class GoToPayClickListener implements View.OnClickListener {
    final UserBalanceActivity activity;

    GoToPayClickListener(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        ActivityNavigator.startAddUserBalance(this.activity, this.activity.balance);
    }
}
