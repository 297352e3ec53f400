/*
 * Sets AskChoosedDocPayActivity's payMethod to 0 before calling requestOrder, so the order request
 * sees the method chosen by this click.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class PayOptionClickListener implements View.OnClickListener {
    final AskChoosedDocPayActivity activity;

    PayOptionClickListener(AskChoosedDocPayActivity askChoosedDocPayActivity) {
        this.activity = askChoosedDocPayActivity;
    }

    public void onClick(View view) {
        this.activity.payMethod = 0;
        AskChoosedDocPayActivity.requestOrder(this.activity);
    }
}
