/*
 * Click handler that hands the held SearchKnowledgeActivity to ActivityNavigator.startNearbyPoi;
 * the view that was tapped is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class NearbyPoiClickListener implements View.OnClickListener {

    final SearchKnowledgeActivity activity;

    NearbyPoiClickListener(SearchKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startNearbyPoi(this.activity);
    }
}
