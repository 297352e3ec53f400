/*
 * On click it only opens the activity's date picker through showDatePicker; the clicked view is
 * not used.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ProfileSubmitClickListener implements View.OnClickListener {
    final InputPatientProfileInfoActivity activity;

    ProfileSubmitClickListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    public void onClick(View view) {
        InputPatientProfileInfoActivity.showDatePicker(this.activity);
    }
}
