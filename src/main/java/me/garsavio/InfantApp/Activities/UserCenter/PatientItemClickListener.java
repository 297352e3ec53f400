/*
 * Opens the profile editor from a tapped patient row. The position equal to the adapter's count
 * opens a blank editor for a new patient. Any other row opens the editor prefilled with that
 * patient's id, name, birthday and sex.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.Common.cache.Patient;

final class PatientItemClickListener implements AdapterView.OnItemClickListener {

	PatientItemClickListener(MyPatientProfileActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onItemClick(AdapterView ac, View v, int position, long id) {
        if (position == ((Adapter) ac.getAdapter()).getCount()) {
            ActivityNavigator.startInputPatientProfileResult(this.activity, REQ_CODE_INPUT_PATINET);
        } else {
            // Items are looked up two positions back, so row 2 maps to item 0.
            Patient patient = (Patient) ac.getItemAtPosition(position - 2);
            ActivityNavigator.startInputPatientProfileForResult(this.activity, patient.id, patient.name, patient.birthday, patient.sex, REQ_CODE_SAVE_PATIENT);
        }
    }

    private final MyPatientProfileActivity activity;

    private static final int REQ_CODE_INPUT_PATINET = 1;
    private static final int REQ_CODE_SAVE_PATIENT = 1;
}
