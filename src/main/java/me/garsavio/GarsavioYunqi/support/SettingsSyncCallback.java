/*
 * Applies a settings response to SessionManager by setting its cookie, display name and pass, then
 * refreshes TabHostActivity's badges. Null data and request failures change nothing.
 */
package me.garsavio.GarsavioYunqi.support;

import me.garsavio.GarsavioYunqi.Activities.TabHostActivity;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.SettingsResponse;

final class SettingsSyncCallback implements RequestCallback {
    final SettingsManager manager;

    SettingsSyncCallback(SettingsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        SettingsResponse settingsResponse =  (SettingsResponse) response.getData();
        if (settingsResponse != null) {
            SessionManager sessionManager = SessionManager.getInstance(manager.context);
            sessionManager.setCookie(settingsResponse.cookie);
            sessionManager.setDisplayName(settingsResponse.displayName);
            sessionManager.setPass(settingsResponse.pass);
            // Runs only when data arrived, after all three session values have been updated.
            TabHostActivity.refreshBadges();
        }
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
    }
}
