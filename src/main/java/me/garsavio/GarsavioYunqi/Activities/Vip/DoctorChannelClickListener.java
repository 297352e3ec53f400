/*
 * Opens the subscription recommended with the answer, using the activity's channel id and name.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * Opens the subscription recommended with the answer: a feed of type "d", a channel of type "c".
 */
final class DoctorChannelClickListener implements View.OnClickListener {
    final AskDocViaPhoneResponseActivity activity;

    DoctorChannelClickListener(AskDocViaPhoneResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type "c" opens the short news list; any other type, null included, opens the channel
        // info list.
        if ("c".equals(this.activity.channelType)) {
            ActivityNavigator.startShortNewsList(this.activity, this.activity.channelId, this.activity.channelName, true);
        } else {
            ActivityNavigator.startChannelInfoList(this.activity, this.activity.channelId, this.activity.channelName, true);
        }
    }
}
