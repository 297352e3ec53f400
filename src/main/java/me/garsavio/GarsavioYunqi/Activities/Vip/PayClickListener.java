/*
 * A tap passes the activity to the static AskDocPaidResponseActivity.showAccelerateDialog. There
 * the price choices are offered; this listener adds nothing of its own.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The pay button of a free problem that hit the limit: offers paying to have it answered sooner.
 */
final class PayClickListener implements View.OnClickListener {
    final AskDocPaidResponseActivity activity;

    PayClickListener(AskDocPaidResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskDocPaidResponseActivity.showAccelerateDialog(this.activity);
    }
}
