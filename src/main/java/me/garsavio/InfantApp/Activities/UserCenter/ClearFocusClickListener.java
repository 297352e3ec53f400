package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

/**
 * Takes focus off the date picker, then shows it with the soft keyboard closed.
 */
final class ClearFocusClickListener implements View.OnClickListener {

    final PatientProfileEditActivity activity;

    ClearFocusClickListener(PatientProfileEditActivity patientProfileEditActivity) {
        this.activity = patientProfileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.datePicker.clearFocus();
        this.activity.showDatePicker();
    }
}
