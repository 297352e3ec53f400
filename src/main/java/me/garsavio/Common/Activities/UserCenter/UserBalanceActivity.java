/*
 * Shows the user's account balance. onCreate picks a layout, shows loading dialog 35122 and sends
 * a balance request; its BalanceResultCallback fills in the amount and may add a refund button.
 * The goto_pay button leads to the top-up screen, and cancelling the loading dialog finishes the
 * activity.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.BalanceRequest;
import me.garsavio.YunqiApp.R;

public class UserBalanceActivity extends CYDoctorNetworkActivity {
    /**
     * Written by BalanceResultCallback and read by GoToPayClickListener; it stays 0 until the
     * balance request succeeds.
     */
    public int balance;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Results with request code 26949 are dropped without reaching the superclass.
        if (requestCode != 26949) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GarsavioDoctor.subscriptionLevel != 3 && GarsavioDoctor.subscriptionLevel != 4) {
            this.setContentView(R.layout.new_user_balance_view);
        } else {
            this.setContentView(R.layout.yuer_view_user_balance);
        }
        View bottomBar = this.findViewById(R.id.bottom_bar);
        if (bottomBar != null) {
            // Alpha 150 of 255 makes the bar about 59% opaque over a near-black gray; the null
            // check allows a layout that has no bottom_bar.
            bottomBar.setBackgroundColor(Color.argb(150, 15, 15, 15));
        }
        this.showDialog(35122);
        this.getScheduler().sendRequest(new BalanceRequest(new BalanceResultCallback(this)));
        this.titleBar.setTitle(this.getString(R.string.my_balance));
        this.findViewById(R.id.goto_pay).setOnClickListener(new GoToPayClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == 35122) {
            dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.loading_account_balance), new UserBalanceCancelListener(this));
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
