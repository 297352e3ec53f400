/*
 * Handles the user-info request sent by LoginSession.refreshSession. When the response carries
 * notification settings, it copies the three push switches into the session, and each setter saves
 * its value.
 */
package me.garsavio.GarsavioYunqi.support;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.NotificationSettings;

final class LoginSessionCallback implements RequestCallback {

    final LoginSession session;

    LoginSessionCallback(LoginSession session) {
        this.session = session;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        NotificationSettings notificationSettings = (NotificationSettings) response.getData();
        if (notificationSettings != null) {
            session.setDocPushEnabled(notificationSettings.docPushEnabled);
            session.setNewsPushEnabled(notificationSettings.newsPushEnabled);
            session.setShortNewsPushEnabled(notificationSettings.shortNewsPushEnabled);
        }
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
    }
}
