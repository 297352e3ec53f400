/*
 * Click handler for the disease detail screen. Any click on the attached view opens the
 * nearby-place screen through the shared navigator, and the clicked view itself is not used.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    ActionClickListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        me.garsavio.GarsavioYunqi.cache.ActivityNavigator.startNearbyPoi(activity);
    }
}
