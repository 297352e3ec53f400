/*
 * Click handler that ignores the clicked view and passes the owning activity to
 * ActivityNavigator.startNearbyPoi, which takes over from there.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ShareClickListener implements View.OnClickListener {
    final AskDocNodeDiseaseDetailActivity activity;

    ShareClickListener(AskDocNodeDiseaseDetailActivity askdocnodediseasedetailactivity) {
        activity = askdocnodediseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startNearbyPoi(activity);
    }
}
