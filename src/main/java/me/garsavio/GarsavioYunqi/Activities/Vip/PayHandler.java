package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Handler;
import android.os.Message;

final class PayHandler extends Handler {
    final AskDoctorTypePayActivity activity;

    PayHandler(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    /**
     * Every message is dropped, so no message code has an effect here.
     */
    @Override
    public final void handleMessage(Message msg) {
    }
}
