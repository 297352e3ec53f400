/*
 * Singleton that sends a SettingsRequest on a lazily created, shared PullTask.
 * SettingsSyncCallback applies the response using this instance's context. The context from the
 * first getInstance call is kept for every later request.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;

import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.GarsavioYunqi.api.SettingsRequest;

public final class SettingsManager {
    private static PullTask requestQueue;
    private static SettingsManager instance;
    Context context;

    private SettingsManager(Context context) {
        this.context = context;
    }

    public static SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }


    public final void loadSettings() {
        if (requestQueue == null) {
            requestQueue = new PullTask(context);
        }
        SettingsRequest settingsRequest = new SettingsRequest(new SettingsSyncCallback(this));
        requestQueue.sendRequest(settingsRequest);
    }
}
