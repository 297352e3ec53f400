package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

/**
 * Pay method 0 must be set before submitPayment runs, so the request uses it.
 */
final class AddBalanceClickListener implements View.OnClickListener
{
    final AddUserBalanceActivity activity;
    
    AddBalanceClickListener(final AddUserBalanceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.payMethod = 0;
        AddUserBalanceActivity.submitPayment(this.activity);
    }
}
