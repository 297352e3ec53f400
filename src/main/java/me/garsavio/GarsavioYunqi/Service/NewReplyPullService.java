/*
 * Checks for new replies to the user's questions and posts a notification. startIfDue and
 * onStartCommand both skip the work while the last check is under three hours old. A due start
 * loads a failure count and the autologin user name, then posts message 49838139 to
 * NewReplyHandler, which drives the pull through PullTask and scheduleNextCheck.
 * showReplyNotification is static so it can be called without a running service.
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

import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.Common.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.YunqiApp.R;

public class NewReplyPullService extends Service {
	private SharedPreferences prefs;
	/**
	 * 1 h = 3,600,000 ms, the same value as the medium interval; the short interval is 5 min.
	 */
	private final long longIntervalMs = 60 * 60 * 1000L;
	private final long shortIntervalMs = 300 * 1000L;
	private final long mediumIntervalMs = 3600 * 1000L;
	private final int maxRetries = 1;
	PullTask pullTask = null;
	/**
	 * Static and starting at 0, so the first check in a process is always due; it is lost when the
	 * process dies.
	 */
	static long lastCheckTime = 0;
	int failedReplyCount = 0;
	String userName;
	private Handler handler = new NewReplyHandler(NewReplyPullService.this);

	//startIfDue以及启动后检查如果不到3个小时，不重新启动
	public static void startIfDue(Context context) {
		if(!isRecentlyChecked()) {
			Intent i = new Intent(context,NewReplyPullService.class);
		    context.startService(i);
		}
	}

	public static void notifyReplied(Context context, int number) {
		showReplyNotification(context,number,"您的提问已被回复");
	}
	
	/**
	 * The count fills the text, for example 2 gives "…2个问题有新回复", while the title serves as both
	 * ticker and heading.
	 */
	public static void showReplyNotification(Context context, int newReplyNumber,String title) {
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
		notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		String text = String.format("您在示例应用中提问的%d个问题有新回复",newReplyNumber); 
		notification.tickerText = title;
		
		Intent intent = new Intent(context, ProblemHistoryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// The fixed "alert" action, with request code 0 and FLAG_UPDATE_CURRENT, means every reply
		// notification reuses and updates one PendingIntent.
		intent.setAction("alert");
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, text, pending);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed id 49838139, so each new reply notification replaces the previous one.
		notificationManager.notify(49838139, notification);
	}	
	
	// wakes this service again after delayMs
	void scheduleNextCheck(long delayMs) {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pending = PendingIntent.getService(this, 0,
				new Intent("test", null, this, NewReplyPullService.class), 0);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, pending);
	}
	
	private static boolean isRecentlyChecked() {
		long passed_ms = System.currentTimeMillis() - NewReplyPullService.lastCheckTime;
		// 3 × 60 × 60 × 1000 = 10,800,000 ms; exactly three hours still counts as recent.
		return (passed_ms <= 3*60*60*1000L);
	}

	PullTask getPullTask() {
		if (pullTask == null)
			pullTask = new PullTask(this);
		return pullTask;
	}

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
		prefs.edit().putInt("failedReplyTime", failedReplyCount).commit();
		if (pullTask != null)
			pullTask.finish();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Nothing is loaded or posted in this case, but the service stays sticky.
		if (isRecentlyChecked())
			return START_STICKY;
		prefs = getSharedPreferences("GarsaVio", 0);
		failedReplyCount = prefs.getInt("failedReplyTime", 0);
		// User name comes from the "autologin" preferences and is blank if absent.
		SharedPreferences autoLoginPrefs = this.getSharedPreferences("autologin", 0);
		this.userName = autoLoginPrefs.getString("name", ""); 
		handler.sendEmptyMessage(49838139);
		return START_STICKY;
	}
}
