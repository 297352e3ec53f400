package me.garsavio.GarsavioYunqi.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PushLogger.getInstance();
        PushNotificationService.startIfNeeded(context);
	}
}
