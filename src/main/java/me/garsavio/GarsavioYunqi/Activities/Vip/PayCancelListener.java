/*
 * Cancel listener that finishes the pay activity when its dialog is cancelled, for example by the
 * back key or a touch outside it.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnCancelListener {
    final AskDoctorTypePayActivity activity;

    PayCancelListener(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
