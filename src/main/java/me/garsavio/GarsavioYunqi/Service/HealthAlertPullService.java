/*
 * Background service for health alerts: each start reloads a failure count from the "GarsaVio"
 * preferences and posts message 777 to HealthAlertHandler. That handler uses this service's
 * helpers: a lazily built PullTask, an AlarmManager wake-up, and four notification builders that
 * open different screens. onDestroy saves the failure count and finishes the PullTask.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertSubscriptionDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioYunqi.Activities.TabHostActivity;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.GarsavioYunqi.api.ArticleItem;
import me.garsavio.GarsavioYunqi.api.SubscriptionDetail;
import me.garsavio.YunqiApp.R;

public class HealthAlertPullService extends Service {
	/**
	 * Set in onStartCommand rather than onCreate; onDestroy writes through it.
	 */
	private SharedPreferences prefs;
	/**
	 * 2 h = 7,200,000 ms; the short interval is 5 min = 300,000 ms and the medium one is 1 h =
	 * 3,600,000 ms.
	 */
	private final long longIntervalMs = 2 * 60 * 60L * 1000;
	private final long shortIntervalMs = 5 * 60L * 1000;
	private final long mediumIntervalMs = 60 * 60L * 1000;
	private final int maxRetries = 1;
	Handler handler = new HealthAlertHandler(this);

	PullTask pullTask = null;
	/**
	 * Static, so it is shared by every instance in the process and lost only when the process
	 * dies; reset() sets it back to 0.
	 */
	static long lastPullTime = 0;
	/**
	 * Saved under the "failedNewsTime" key.
	 */
	int failedNewsCount = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		ApiConfig.initQueryParams(this);
		super.onCreate();
	}

	public void onDestroy() {
		super.onDestroy();
		// Saved here so the count survives until the next onStartCommand reads it back.
		prefs.edit().putInt("failedNewsTime", failedNewsCount).commit();
		if (pullTask != null)
			pullTask.finish();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.prefs = this.getSharedPreferences("GarsaVio", 0);
		this.failedNewsCount = this.prefs.getInt("failedNewsTime", 0);
		// Message 777 hands control to HealthAlertHandler on every start, including sticky
		// restarts.
		this.handler.sendEmptyMessage(777);
		return START_STICKY;
	}

	public static void reset() {
		lastPullTime = 0;
	}

	PullTask getPullTask() {
		// One PullTask is reused for the life of the service and finished in onDestroy.
		if (pullTask == null)
			pullTask = new PullTask(this);
		return pullTask;
	}

	// wakes this service again after delayMs
	void scheduleNextPull(long delayMs) {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The same action, component and request code 0 give an equal PendingIntent each time, so
		// AlarmManager.set replaces any earlier pending wake-up instead of adding one.
		// ELAPSED_REALTIME_WAKEUP counts time during sleep and wakes the device.
		PendingIntent pending = PendingIntent.getService(this, 0,
				new Intent("test", null, this, HealthAlertPullService.class), 0);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, pending);
	}

	/**
	 * A null title or text is shown blank. The ticker reads "title: text" and the notification id
	 * is 49837149.
	 */
	void showAlertNotification(String title, String text) {
		if (title == null)
			title = "";
		if (text == null)
			text = "";
		Intent intent = new Intent(this, HealthAlertActivity.class);
		intent.putExtra("fromPull", true);
		intent.setAction("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT");
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = String.format("%s: %s", title, text);
		notification.setLatestEventInfo(this, title, text,
				PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(49837149, notification);
	}

	void showSubscriptionNotification(SubscriptionDetail subscription) {
		// Each extra is copied from the subscription so the detail screen can open without
		// fetching it again. The id 49837159 is separate from the other alerts.
		Intent intent = new Intent(this, HealthAlertSubscriptionDetailActivity.class);
		intent.putExtra("name", subscription.name);
		intent.putExtra("desc", subscription.desc);
		intent.putExtra("subscribed", subscription.subscribed);
		intent.putExtra("subscribe_color", subscription.subscribeColor);
		intent.putExtra("main_color", subscription.mainColor);
		intent.putExtra("detail", subscription.getDetail());
		intent.putExtra("titles", subscription.titles);
		intent.putExtra("fromPull", true);
		intent.setAction("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT");
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = String.format("%s: %s", subscription.name, subscription.desc);
		PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, subscription.name, subscription.desc, pending);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// With FLAG_UPDATE_CURRENT and request code 0, a newer subscription notification replaces
		// the older one's extras.
		notificationManager.notify(49837159, notification);
	}

	void showNewsNotification(ArticleItem news) {
		// Uses id 49837139, the same as showTabNotification, so a news notification and a tab
		// notification replace each other.
		Intent intent = new Intent(this, MediaCenterNewsActivity.class);
		intent.putExtra("newsId", news.id);
		intent.putExtra("digest", news.digest);
		intent.putExtra("isFavor", news.isFavor);
		intent.putExtra("favorNum", news.favorNum);
		intent.putExtra("isOppose", news.isOppose);
		intent.putExtra("opposeNum", news.opposeNum);
		intent.putExtra("channleInfoId", news.channelInfoId);
		intent.putExtra("fromPull", true);
		intent.setAction("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT");
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = String.format("%s: %s", news.title, news.digest);
		PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, news.title, news.digest, pending);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(49837139, notification);
	}

	// opens the tab host on tab 5 of page 2
	void showTabNotification(String title, String text) {
		// The ticker and content show the given title and text unchanged, with no null check as in
		// showAlertNotification.
		Intent intent = new Intent(this, TabHostActivity.class);
		intent.putExtra("position", 2);
		intent.putExtra("tab_position", 5);
		intent.setAction("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT");
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = String.format("%s: %s", title, text);
		notification.setLatestEventInfo(this, title, text,
				PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(49837139, notification);
	}
}
