/*
 * Chooses the female option, mirroring SelectFirstOptionListener: isMale becomes false, only the
 * female area is selected, and its label turns white while the male label turns black.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.YunqiApp.R;

final class SelectSecondOptionListener implements View.OnClickListener {

    final PatientProfileEditActivity activity;

    SelectSecondOptionListener(PatientProfileEditActivity patientProfileEditActivity) {
        this.activity = patientProfileEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.isMale = false;
        this.activity.maleArea.setSelected(false);
        this.activity.femaleArea.setSelected(true);
        this.activity.maleText.setTextColor(this.activity.getResources().getColor(R.color.text_black));
        this.activity.femaleText.setTextColor(this.activity.getResources().getColor(R.color.text_white));
    }
}
