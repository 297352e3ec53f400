/*
 * Cancel handler for a balance-screen dialog; cancelling it finishes UserBalanceActivity, so the
 * user leaves the screen rather than seeing an unloaded balance.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

import me.garsavio.Common.Activities.UserCenter.UserBalanceActivity;

final class UserBalanceCancelListener implements DialogInterface.OnCancelListener
{
    final UserBalanceActivity activity;
    
    UserBalanceCancelListener(final UserBalanceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
