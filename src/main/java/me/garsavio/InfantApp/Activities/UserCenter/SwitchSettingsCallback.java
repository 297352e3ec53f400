/*
 * Handles the reply to a push-setting change from UserCenterActivity. Both paths dismiss dialog 2,
 * and a failure only shows a toast, leaving the stored flags and switch images as they were. A
 * success takes the NotificationSettings that the response carries and applies each of its three
 * flags twice: once to LoginSession and once to the matching switch image.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.NotificationSettings;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.YunqiApp.R;

final class SwitchSettingsCallback implements RequestCallback {

    final UserCenterActivity activity;

    SwitchSettingsCallback(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        this.activity.dismissDialog(2);
        Toast.makeText(this.activity, "操作失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.dismissDialog(2);
        // The response data is cast directly, so it must be a NotificationSettings; a null value
        // would fail on the first flag read.
        NotificationSettings notificationsettings = (NotificationSettings)response.getData();
        // docPushEnabled drives doctorPushSwitch, newsPushEnabled drives newsPushSwitch and
        // shortNewsPushEnabled drives remindPushSwitch; each switch shows switch_on or switch_off.
        if(notificationsettings.docPushEnabled)
        {
            LoginSession.getInstance(this.activity).setDocPushEnabled(true);
            activity.doctorPushSwitch.setImageResource(R.drawable.switch_on);
        } else
        {
            LoginSession.getInstance(this.activity).setDocPushEnabled(false);
            activity.doctorPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if(notificationsettings.newsPushEnabled)
        {
            LoginSession.getInstance(this.activity).setNewsPushEnabled(true);
            activity.newsPushSwitch.setImageResource(R.drawable.switch_on);
        } else
        {
            LoginSession.getInstance(this.activity).setNewsPushEnabled(false);
            activity.newsPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if(notificationsettings.shortNewsPushEnabled)
        {
            LoginSession.getInstance(this.activity).setShortNewsPushEnabled(true);
            activity.remindPushSwitch.setImageResource(R.drawable.switch_on);
            return;
        } else
        {
            LoginSession.getInstance(this.activity).setShortNewsPushEnabled(false);
            activity.remindPushSwitch.setImageResource(R.drawable.switch_off);
            return;
        }
    }
}
