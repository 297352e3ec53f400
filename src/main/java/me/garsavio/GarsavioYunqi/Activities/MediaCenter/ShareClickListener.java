/*
 * Click handler that starts the channel info detail screen, passing the loadState value that
 * NewsDetailCallback copied from the loaded news.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ShareClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    ShareClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startChannelInfoDetail(this.activity, this.activity.loadState);
    }
}
