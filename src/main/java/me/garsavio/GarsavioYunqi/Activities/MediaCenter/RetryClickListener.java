/*
 * Click handler that calls the activity's share(). Like the favor toggle, it does nothing while
 * favorBusy is set.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    RetryClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.favorBusy) {
            this.activity.share();
        }
    }
}
