/*
 * Starts the paid ask-a-doctor welcome screen when the fixed input bar is tapped, passing
 * "PayFromHome" as the source label, the same label the list's input row uses.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class PayClickListener implements View.OnClickListener {
    final ClinicHomePageActivity activity;

    PayClickListener(ClinicHomePageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startAskDoctorWelcomePaid(this.activity, "PayFromHome");
    }
}
