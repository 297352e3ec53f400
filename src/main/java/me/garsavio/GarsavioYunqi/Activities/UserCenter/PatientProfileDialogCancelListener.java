/*
 * Cancel handler for a patient-profile dialog; cancelling it, for example with the back key,
 * finishes the whole activity.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

final class PatientProfileDialogCancelListener implements DialogInterface.OnCancelListener
{
    final PatientProfileInfoActivity activity;
    
    PatientProfileDialogCancelListener(final PatientProfileInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
