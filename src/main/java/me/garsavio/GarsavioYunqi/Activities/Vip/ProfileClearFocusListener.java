/*
 * On click it clears the date picker's focus, then calls
 * InputPatientProfileInfoActivity.saveProfile.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ProfileClearFocusListener implements View.OnClickListener {
    final InputPatientProfileInfoActivity activity;

    ProfileClearFocusListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    public void onClick(View view) {
        // Clearing focus first makes the DatePicker commit any value still being edited, so the
        // birthday fields hold the final date when the save reads them.
        this.activity.datePicker.clearFocus();
        InputPatientProfileInfoActivity.saveProfile(this.activity);
    }
}
