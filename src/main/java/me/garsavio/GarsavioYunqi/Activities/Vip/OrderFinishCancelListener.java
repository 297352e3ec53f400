/*
 * A cancel of the dialog it is attached to leads to AliPayActivity.onPaid. This is the same step a
 * server-confirmed payment takes in PayRequestCallback.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

/**
 * The paid-order dialog goes away by itself after its countdown ("自动跳转"); the pay screen then
 * moves on as for a paid order.
 */
final class OrderFinishCancelListener implements DialogInterface.OnCancelListener {
    final AliPayActivity activity;

    OrderFinishCancelListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.onPaid();
    }
}
