/*
 * Handler for MediaCenterActivity's right title-bar button. It starts MediaCenterSettingActivity
 * with the media center activity itself as the Context.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class MediaCenterSettingClickListener implements View.OnClickListener {

    final MediaCenterActivity activity;

    MediaCenterSettingClickListener(MediaCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        Intent intent = new Intent(this.activity, MediaCenterSettingActivity.class);
        context.startActivity(intent);
    }
}
