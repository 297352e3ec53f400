/*
 * Callback for the save that MediaCenterSettingActivity.onBackPressed sends. It ignores both
 * success and failure, so a failed save shows the user nothing.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class SaveSettingsCallback implements RequestCallback {

    final MediaCenterSettingActivity activity;

    SaveSettingsCallback(MediaCenterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception ex) {
    }

    @Override
    public final void onSuccess(Request request, Response response) {
    }
}
