/*
 * Click handler that hands the held SearchKnowledgeActivity to
 * ActivityNavigator.startNearbyPoiSecondary; the view that was tapped is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class SecondaryNearbyPoiClickListener implements View.OnClickListener {

    final SearchKnowledgeActivity activity;

    SecondaryNearbyPoiClickListener(SearchKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startNearbyPoiSecondary(this.activity);
    }
}
