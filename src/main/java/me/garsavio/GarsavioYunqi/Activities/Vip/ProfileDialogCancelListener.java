/*
 * Handles cancelling a dialog in InputPatientProfileInfoActivity. It calls the activity's
 * markDateChanged and then finishes it, so cancelling always ends the profile screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

final class ProfileDialogCancelListener implements DialogInterface.OnCancelListener {
    final InputPatientProfileInfoActivity activity;

    ProfileDialogCancelListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    /**
     * markDateChanged runs while the activity is still alive, before finish.
     */
    public void onCancel(DialogInterface dialogInterface) {
        InputPatientProfileInfoActivity.markDateChanged(this.activity);
        this.activity.finish();
    }
}
