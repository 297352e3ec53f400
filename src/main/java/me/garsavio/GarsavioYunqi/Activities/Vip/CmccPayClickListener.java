/*
 * Starts carrier billing on AskDoctorPayActivity through its static payWithCmcc.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The carrier billing button on AskDoctorPayActivity.
 */
final class CmccPayClickListener implements View.OnClickListener {
    final AskDoctorPayActivity activity;

    CmccPayClickListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AskDoctorPayActivity.payWithCmcc(this.activity);
    }
}
