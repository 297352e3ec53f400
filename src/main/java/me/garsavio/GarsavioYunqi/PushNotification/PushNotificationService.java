/*
 * Background service that keeps the push long-poll going while a user name is stored in the
 * autologin preferences. onCreate or onStartCommand posts PushPollRunnable on the main-thread
 * handler after five seconds. That runnable starts a PushFetchTask through startFetch and re-posts
 * itself every five minutes, and PushResultHandler starts the next fetch after each result.
 * fetchThread, handler and pollRunnable are shared with those helpers, and running records whether
 * polling was scheduled.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.List;

import me.garsavio.GarsavioYunqi.support.SessionManager;

/*
 * 推送通知服务
 */
@SuppressWarnings("deprecation")
public class PushNotificationService extends Service {
    /**
     * Static, so every isServiceRunning call, from any context, waits on one monitor.
     */
    private static Object lock = new Object();
    private boolean running = false;
    Thread fetchThread = null;
    private PushResultListener listener = new PushResultHandler(this);
    Handler handler = new Handler();
    Runnable pollRunnable = new PushPollRunnable(this);
    
    private String userName;   
    private SharedPreferences prefs;
    
    private SharedPreferences getPrefs() {
        if(prefs == null) {
            // Mode 0 is private; the stored name key supplies the user id sent to the push server.
            prefs = getSharedPreferences("autologin", 0);
        }
        return prefs;
    }
    
    void startFetch(int delay) {
        // No fetch starts without a user name; fetchThread keeps the latest thread so
        // PushPollRunnable can see whether one is still alive.
        if (!TextUtils.isEmpty(this.userName)) {
            PushLogger.getInstance();
            String message = "push start for " + this.userName;
            fetchThread = new PushFetchTask(this.userName, this.listener).startWithDelay(delay);
        }
    }
    
    public static void startIfNeeded(Context context) {
        if (!isServiceRunning(context)) {
            SessionManager sm = SessionManager.getInstance(context);
            if (sm.isActive()) {
                Intent serviceLauncher = new Intent(context, PushNotificationService.class);
                context.startService(serviceLauncher);
            }
        }
    }
    
    private static boolean isServiceRunning(Context context) {
        synchronized(lock) {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            boolean result = false;
            List<ActivityManager.RunningServiceInfo> services = manager
                    .getRunningServices(100);
            if (services.size() > 0) {
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).service.getClassName().equals(
                            PushNotificationService.class.getName())) {
                        result = true;
                        break;
                    }
                }
                PushLogger.getInstance();
                String message = "push service isrunning: " + result;
            }
            return result;
        }
    }
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		setForeground(true);
        // Replaces the default handler for every thread in the process, not just this service's
        // threads.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        PushLogger.getInstance();
        
        userName = getPrefs().getString("name", "");
        if (!TextUtils.isEmpty(userName)) {
            handler.postDelayed(pollRunnable, PushFetchTask.PUSH_POLL_INTERVAL);
            PushLogger.getInstance();
            running = true;
        } else {
            running = false;
        }
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When polling was active, one more fetch is started with the five-second delay.
        if (running) {
            PushLogger.getInstance();
            startFetch(PushFetchTask.PUSH_POLL_INTERVAL);
        } else {
            PushLogger.getInstance();
        }
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushLogger.getInstance();
        userName = getPrefs().getString("name", "");

        // The running flag keeps a repeated start from posting a second poll loop; without a name
        // the service stops itself.
        if (!running) {
            if (!TextUtils.isEmpty(userName)) {
                running = true;
                PushLogger.getInstance();
                handler.postDelayed(pollRunnable, PushFetchTask.PUSH_POLL_INTERVAL);
            } else {
                PushLogger.getInstance();
                running = false;
                stopSelf();
            }
        }
        
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and this check again.
        return Service.START_STICKY;
    }
}
