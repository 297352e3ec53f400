/*
 * Handler subclass that keeps a reference to the AliPayActivity it was created for.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Handler;
import android.os.Message;

final class PayHandler extends Handler {
    final AliPayActivity activity;

    PayHandler(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
