/*
 * Callbacks from PatientListDialog: the add row was tapped, or a patient was chosen.
 */
package me.garsavio.Common.dialog;

import me.garsavio.Common.cache.Patient;

public abstract interface PatientDialogListener
{
	abstract void onAddClick();

	abstract void onPatientSelected(Patient patient);
}
