/*
 * Applies the notification settings loaded for UserCenterActivity. Dialog 1 is dismissed on both
 * paths; a failure does nothing more, so the switches keep their current images and setLoaded is
 * not called. On success each of the three flags sets its switch image and is then stored in
 * LoginSession.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.NotificationSettings;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.YunqiApp.R;

final class SwitchSettingsLoadCallback implements RequestCallback {

    final UserCenterActivity activity;

    SwitchSettingsLoadCallback(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        this.activity.dismissDialog(1);
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.dismissDialog(1);
        NotificationSettings notificationsettings = (NotificationSettings)response.getData();
        // Null data is routed through onFailure, so setLoaded runs only once all three switches
        // have been applied.
        if(notificationsettings == null)
        {
            onFailure(request, (Exception)null);
            return;
        }
        // Each flag picks switch_on or switch_off for its own switch: doc for doctorPushSwitch,
        // news for newsPushSwitch, short news for remindPushSwitch.
        if(notificationsettings.docPushEnabled)
        {
            activity.doctorPushSwitch.setImageResource(R.drawable.switch_on);
        } else
        {
            activity.doctorPushSwitch.setImageResource(R.drawable.switch_off);
        }
        LoginSession.getInstance(this.activity).setDocPushEnabled(notificationsettings.docPushEnabled);
        if(notificationsettings.newsPushEnabled)
        {
            activity.newsPushSwitch.setImageResource(R.drawable.switch_on);
        } else
        {
            activity.newsPushSwitch.setImageResource(R.drawable.switch_off);
        }
        LoginSession.getInstance(this.activity).setNewsPushEnabled(notificationsettings.newsPushEnabled);
        if(notificationsettings.shortNewsPushEnabled)
        {
            activity.remindPushSwitch.setImageResource(R.drawable.switch_on);
        } else
        {
            activity.remindPushSwitch.setImageResource(R.drawable.switch_off);
        }
        LoginSession.getInstance(this.activity).setShortNewsPushEnabled(notificationsettings.shortNewsPushEnabled);
        this.activity.setLoaded();
    }
}
