/*
 * Click handler that calls ActivityNavigator.startAskDoctorPaidProblemClinic with the activity's
 * categoryId and the fixed source string "PayFromHome", ignoring the clicked view.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class OthersProblemPayClickListener implements View.OnClickListener {
    OthersProblemPayClickListener(OthersProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startAskDoctorPaidProblemClinic(activity, activity.categoryId, "PayFromHome");
    }

    final OthersProblemDetailActivity activity;
}
