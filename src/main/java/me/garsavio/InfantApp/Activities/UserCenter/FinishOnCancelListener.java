/*
 * Ends MyPatientProfileActivity when a dialog it is attached to is cancelled, so backing out of
 * that dialog also leaves the screen.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    final MyPatientProfileActivity activity;

    FinishOnCancelListener(MyPatientProfileActivity myPatientProfileActivity) {
        this.activity = myPatientProfileActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
