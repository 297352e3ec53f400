/*
 * Click handler that opens the secondary nearby-place screen from the disease detail activity
 * through the shared navigator; the clicked view is not used.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    SecondActionClickListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        me.garsavio.GarsavioYunqi.cache.ActivityNavigator.startNearbyPoiSecondary(activity);
    }
}
