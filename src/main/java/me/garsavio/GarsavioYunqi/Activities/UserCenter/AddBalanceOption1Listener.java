package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class AddBalanceOption1Listener implements View.OnClickListener {
    final AddUserBalanceActivity activity;

    AddBalanceOption1Listener(AddUserBalanceActivity addUserBalanceActivity) {
        this.activity = addUserBalanceActivity;
    }

    @Override
    public final void onClick(View v) {
        // payMethod 1 makes AddBalanceCallback call startPay(1) after saving the order, so set it
        // first.
        this.activity.payMethod = 1;
        AddUserBalanceActivity.submitPayment(this.activity);
    }
}
