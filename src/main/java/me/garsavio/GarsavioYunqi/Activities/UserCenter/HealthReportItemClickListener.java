/*
 * Opens a tapped health broadcast item in the media center with its news id and URL; rows whose
 * adapter item is another type are ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.api.HealthBroadcastItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class HealthReportItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectsActivity activity;

    HealthReportItemClickListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View arg1, int position, long id) {
        // The type check reads the adapter by the row id, while the item actually opened is read
        // from the parent at position - 1.
        if (activity.newsAdapter.getItem((int) id) instanceof HealthBroadcastItem) {

            HealthBroadcastItem lnews = (HealthBroadcastItem) parent.getItemAtPosition(position - 1);
            ActivityNavigator.startMediaCenterNewsWithStats(activity, lnews.newsId, "", false, 0, false, 0, "健康播报",
                    lnews.newsUrl);
        }
    }
}
