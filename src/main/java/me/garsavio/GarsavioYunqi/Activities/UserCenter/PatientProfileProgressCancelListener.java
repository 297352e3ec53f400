/*
 * Cancel handler for the profile screen's progress dialog; cancelling the dialog finishes the
 * activity instead of leaving it without data.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

final class PatientProfileProgressCancelListener implements DialogInterface.OnCancelListener
{
    final PatientProfileInfoActivity activity;
    
    PatientProfileProgressCancelListener(final PatientProfileInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
