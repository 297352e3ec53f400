/*
 * Switches the profile's gender choice to female. It clears isMale, marks only the female area
 * selected, and swaps text colours so the chosen option uses text_white and the other text_black.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.YunqiApp.R;

final class GenderFemaleClickListener implements View.OnClickListener {
    final InputPatientProfileInfoActivity activity;

    GenderFemaleClickListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    public void onClick(View view) {
        this.activity.isMale = false;
        // Both areas are set on every click, so exactly one stays selected whatever the earlier
        // state.
        this.activity.maleArea.setSelected(false);
        this.activity.femaleArea.setSelected(true);
        this.activity.maleText.setTextColor(this.activity.getResources().getColor(R.color.text_black));
        this.activity.femaleText.setTextColor(this.activity.getResources().getColor(R.color.text_white));
    }
}
