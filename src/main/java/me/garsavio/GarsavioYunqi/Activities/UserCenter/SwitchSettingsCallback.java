/*
 * Applies the server's push settings after a switch request from UserCenterActivity. Dialog 2 is
 * dismissed in both outcomes, and a failure only shows a toast. On success, each of the three
 * NotificationSettings flags is stored in LoginSession and drawn on its switch: docPushEnabled on
 * doctorPushSwitch, newsPushEnabled on newsPushSwitch and shortNewsPushEnabled on
 * remindPushSwitch.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.NotificationSettings;
import me.garsavio.YunqiApp.R;

final class SwitchSettingsCallback implements RequestCallback {
    final UserCenterActivity activity;

    SwitchSettingsCallback(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        // dismissDialog is not wrapped in a try here, unlike the other callbacks, so dialog 2 must
        // have been shown through showDialog before the request ends.
        this.activity.dismissDialog(2);
        Toast.makeText(this.activity, "操作失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        this.activity.dismissDialog(2);
        // Every flag is rewritten from the response, including ones the user did not switch.
        NotificationSettings pushSettings = (NotificationSettings) response.getData();
        if (pushSettings.docPushEnabled) {
            LoginSession.getInstance(this.activity).setDocPushEnabled(true);
            this.activity.doctorPushSwitch.setImageResource(R.drawable.switch_on);
        } else {
            LoginSession.getInstance(this.activity).setDocPushEnabled(false);
            this.activity.doctorPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if (pushSettings.newsPushEnabled) {
            LoginSession.getInstance(this.activity).setNewsPushEnabled(true);
            this.activity.newsPushSwitch.setImageResource(R.drawable.switch_on);
        } else {
            LoginSession.getInstance(this.activity).setNewsPushEnabled(false);
            this.activity.newsPushSwitch.setImageResource(R.drawable.switch_off);
        }
        if (pushSettings.shortNewsPushEnabled) {
            LoginSession.getInstance(this.activity).setShortNewsPushEnabled(true);
            this.activity.remindPushSwitch.setImageResource(R.drawable.switch_on);
            // The return only skips the off branch for the reminder flag; the doctor and news
            // flags are already applied.
            return;
        }
        LoginSession.getInstance(this.activity).setShortNewsPushEnabled(false);
        this.activity.remindPushSwitch.setImageResource(R.drawable.switch_off);
    }
}
