/*
 * Marks the male option as chosen: sets isMale, selects the male area and clears the female one,
 * and swaps text colours so the selected label is white and the other black.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.YunqiApp.R;

final class SelectFirstOptionListener implements View.OnClickListener {

    final PatientProfileEditActivity activity;

    SelectFirstOptionListener(PatientProfileEditActivity patientProfileEditActivity) {
        this.activity = patientProfileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.isMale = true;
        this.activity.maleArea.setSelected(true);
        this.activity.femaleArea.setSelected(false);
        this.activity.maleText.setTextColor(this.activity.getResources().getColor(R.color.text_white));
        this.activity.femaleText.setTextColor(this.activity.getResources().getColor(R.color.text_black));
    }
}
