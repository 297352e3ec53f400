/*
 * Patient-picker listener for MineProblemDetailActivity: adding opens the patient edit URL through
 * UrlRouter, passing 77, and picking a patient stores it on the activity before
 * showSelectedPatient runs.
 */
package me.garsavio.Common.Activities.AskDoctor;

import me.garsavio.Common.cache.Patient;
import me.garsavio.Common.dialog.PatientDialogListener;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class MineProblemPatientCallback implements PatientDialogListener {
    @Override
    public void onAddClick() {
        UrlRouter.openUrl(activity, "garsavio://common/patient/edit/", 77);
    }

    @Override
    public void onPatientSelected(Patient patient) {
        activity.selectedPatient = patient;
        activity.showSelectedPatient();
    }

    MineProblemPatientCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    final MineProblemDetailActivity activity;
}
