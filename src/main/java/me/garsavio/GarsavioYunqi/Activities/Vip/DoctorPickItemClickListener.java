/*
 * Item handler for the patient profile picker, whose rows are the patients list followed by one
 * extra row. Tapping a patient selects it on the activity and saves it in PreferenceStore. Tapping
 * the extra row starts the profile input screen for a result with request code 8521. The dialog is
 * dismissed in both cases.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.Common.cache.Patient;

final class DoctorPickItemClickListener implements AdapterView.OnItemClickListener {
    final AskDoctorProblemActivity activity;
    private final ArrayList patients;

    DoctorPickItemClickListener(AskDoctorProblemActivity askDoctorProblemActivity, ArrayList arrayList) {
        this.activity = askDoctorProblemActivity;
        this.patients = arrayList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.patientProfileDialog.dismiss();
        // the row after the last patient
        if (position == this.patients.size()) {
            // Example: with 3 patients, positions 0 to 2 pick a patient and position 3 opens the
            // input screen.
            ActivityNavigator.startInputPatientProfileResult(this.activity, 8521);
            return;
        }
        Patient patient = (Patient) this.patients.get(position);
        AskDoctorProblemActivity.onPatientProfileSelected(this.activity, patient);
        // The profile is saved only after the activity has taken the selection.
        PreferenceStore.getInstance(this.activity).savePatientProfile(patient);
    }
}
