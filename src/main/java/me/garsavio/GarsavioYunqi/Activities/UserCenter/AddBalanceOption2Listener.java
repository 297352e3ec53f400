package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

final class AddBalanceOption2Listener implements View.OnClickListener {
    final AddUserBalanceActivity activity;

    AddBalanceOption2Listener(AddUserBalanceActivity addUserBalanceActivity) {
        this.activity = addUserBalanceActivity;
    }

    @Override
    public final void onClick(View v) {
        // payMethod 2 makes AddBalanceCallback start the wap card payment instead, so set it
        // first.
        this.activity.payMethod = 2;
        AddUserBalanceActivity.submitPayment(this.activity);
    }
}
