/*
 * Negative-button handler for the delete-patient confirmation dialog. It does nothing, so the
 * dialog closes and the patient list stays as it is.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.content.DialogInterface;

final class DeletePatientCancelListener implements DialogInterface.OnClickListener {

	DeletePatientCancelListener(PatientItemLongClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    final PatientItemLongClickListener owner;
}
