/*
 * Click handler that opens the clinic home for the activity's doctorId, which NewsDetailCallback
 * stores, with an empty extra argument.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ReplyClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    ReplyClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startClinicHomeByDoctor(this.activity, this.activity.doctorId, "");
    }
}
