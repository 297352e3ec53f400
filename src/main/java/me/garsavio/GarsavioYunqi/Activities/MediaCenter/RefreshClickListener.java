/*
 * Click handler that calls the activity's openAskDoctor, with no checks and no arguments.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    RefreshClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openAskDoctor();
    }
}
