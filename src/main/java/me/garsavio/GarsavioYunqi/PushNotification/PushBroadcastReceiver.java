/*
 * Reacts to any broadcast it is registered for, without checking the action. It starts
 * PushNotificationService when that is not running and the session is active, and always starts
 * HealthAlertPullService.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.GarsavioYunqi.Service.HealthAlertPullService;

public class PushBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushLogger.getInstance();
        PushNotificationService.startIfNeeded(context);
        context.startService(new Intent(context, HealthAlertPullService.class));
	}
}
