/*
 * Opens the item behind the index image of IndexActivity2, choosing the page from the image type
 * string held by the activity.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class Index2SearchListener implements View.OnClickListener {
    Index2SearchListener(IndexActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens while the id is null or empty, or when the type is neither "n" nor "s".
        if (!TextUtils.isEmpty(activity.indexImageId)) {
            if (activity.indexImageType.equals("n")) {
                // Type "n" opens a news item with a fixed title. The id must parse as an int here
                // and below, or parseInt throws NumberFormatException.
                ActivityNavigator.startMediaCenterNews(activity, Integer.parseInt(activity.indexImageId),
                        "", "健康播报", "", "");

            } else if (activity.indexImageType.equals("s")) {
                ActivityNavigator.startShortNewsList(activity, Integer.parseInt(activity.indexImageId), "", false);
            }
        }
    }

    final IndexActivity2 activity;
}
