/*
 * Routes a tap in the patient list: the last row calls onAddClick, any other row passes its
 * Patient to onPatientSelected, and the dialog closes either way.
 */
package me.garsavio.Common.dialog;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import me.garsavio.Common.cache.Patient;

final class PatientItemClickListener implements AdapterView.OnItemClickListener
{
	final PatientListDialog dialog;

	PatientItemClickListener(PatientListDialog patientlistdialog)
	{
		super();
		dialog = patientlistdialog;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// The last row is the "add patient" entry
		if (i == ((Adapter)adapterview.getAdapter()).getCount() - 1)
		{
			// The listener is used without a null check, so setListener must run before rows can
			// be tapped.
			dialog.listener.onAddClick();
			dialog.dismiss();
		} else
		{
			Patient patient = (Patient)((Adapter)adapterview.getAdapter()).getItem(i);
			dialog.listener.onPatientSelected(patient);
			dialog.dismiss();
		}
	}
}
