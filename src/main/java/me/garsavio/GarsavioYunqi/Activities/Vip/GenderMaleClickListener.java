/*
 * Switches the profile's gender choice to male. It sets isMale, selects only the male area, and
 * gives it white text while the female option gets black.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.YunqiApp.R;

final class GenderMaleClickListener implements View.OnClickListener {
    final InputPatientProfileInfoActivity activity;

    GenderMaleClickListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    public void onClick(View view) {
        // This mirrors GenderFemaleClickListener. Both must stay in step, or isMale and the
        // highlighted area can disagree.
        this.activity.isMale = true;
        this.activity.maleArea.setSelected(true);
        this.activity.femaleArea.setSelected(false);
        this.activity.maleText.setTextColor(this.activity.getResources().getColor(R.color.text_white));
        this.activity.femaleText.setTextColor(this.activity.getResources().getColor(R.color.text_black));
    }
}
