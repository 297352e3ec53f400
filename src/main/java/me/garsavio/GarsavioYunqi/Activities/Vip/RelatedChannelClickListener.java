/*
 * A tap opens the channel stored on AskDocPaidResponseActivity. The type field picks between two
 * navigator screens; the id and name are passed through unchanged.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * Opens the subscription recommended with the answer: a feed of type "d", a channel of type "c".
 */
final class RelatedChannelClickListener implements View.OnClickListener {
    final AskDocPaidResponseActivity activity;

    RelatedChannelClickListener(AskDocPaidResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // "c".equals is safe against null. Only exactly "c" opens the short news list; any other
        // value, including null, opens the channel info list.
        if ("c".equals(this.activity.infoChannelType)) {
            ActivityNavigator.startShortNewsList(this.activity, this.activity.infoChannelId, this.activity.infoChannelName, true);
        } else {
            ActivityNavigator.startChannelInfoList(this.activity, this.activity.infoChannelId, this.activity.infoChannelName, true);
        }
    }
}
