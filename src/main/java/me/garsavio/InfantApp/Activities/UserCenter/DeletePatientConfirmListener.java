/*
 * Positive-button handler for the delete-patient dialog. It reaches the profile activity through
 * the long-click listener that built it and asks that activity to delete the chosen patient.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.content.DialogInterface;

final class DeletePatientConfirmListener implements DialogInterface.OnClickListener {

	DeletePatientConfirmListener(PatientItemLongClickListener listener, int patientId, int position) {
        this.owner = listener;
        this.patientId = patientId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyPatientProfileActivity activity = this.owner.activity;
        int patientId = this.patientId;
        int position = this.position;
        // Only the id is used for deletion; the activity shows its progress dialog and sends the
        // request.
        activity.deletePatient(patientId);
    }

    final PatientItemLongClickListener owner;
    private final int patientId;
    private final int position;
}
