/*
 * Checks the app's background services under Robolectric. Boot and login broadcasts queue service
 * starts, which the test builds itself from the queued intents; it then waits for their
 * notifications and opens each notification's content intent. The services run their own threads,
 * so helpers poll with real sleeps plus main-looper idling instead of a single settle. The file
 * also covers a crash being stored in the preference store and sent on the next application start,
 * and the daily data being fetched once a day.
 */
package me.garsavio.GarsavioYunqi.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipFile;

import me.garsavio.Common.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioYunqi.Activities.Account.AccountJobsTest;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertSubscriptionDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.IndexActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.UserCenterActivity;
import me.garsavio.GarsavioYunqi.Activities.WelcomeActivity;
import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.PushNotification.PushBroadcastReceiver;
import me.garsavio.GarsavioYunqi.PushNotification.PushNotificationService;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.update.AppUpdater;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The background jobs: push polling, new-reply and health-alert pulls, update download, crash reports, daily data. */
public class BackgroundJobsTest extends AppHarness {

    /** The next service started of the given class, as Android would start it: created, then its start command. */
    private <T extends Service> T startedService(Class<T> type) {
        // Robolectric only records service starts. The loop skips the intents of other services,
        // and those are lost to any later call.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(type.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(type.getSimpleName() + " not started", started);
        // Builds the service from the queued intent and runs onCreate, then onStartCommand with
        // flags 0 and start id 1.
        return Robolectric.buildService(type, started).create().startCommand(0, 1).get();
    }

    /** The notification with the id, waiting for the service's threads up to twenty seconds. */
    private Notification notification(int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // At most 200 rounds, each advancing the looper by one second and sleeping 100 ms. That is
        // about twenty seconds of real time for the service's threads to post.
        for (int i = 0; i < 200 && shadowOf(manager).getNotification(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertNotNull("notification " + id, shadowOf(manager).getNotification(id));
        return shadowOf(manager).getNotification(id);
    }

    private Activity openNotification(Notification notification) throws Exception {
        // The intent saved in the pending intent is opened the way a tap on the notification would
        // open it.
        Activity screen = open(shadowOf(notification.contentIntent).getSavedIntent());
        settle();
        return screen;
    }

    @Test
    public void bootStartsTheHealthAlertPullWhoseSubscribedAlertOpensItsScreen() throws Exception {
        Activity detail = open(new Intent(app, HealthAlertSubscriptionDetailActivity.class).putExtra("infomation_id", 1));
        settle();
        // Subscribing to this alert gives the health-alert pull something to notify.
        detail.findViewById(R.id.subscribe_layout_this1).performClick();
        settle();

        // The receiver is called directly with the boot action. It only queues the service start,
        // which the next line builds.
        new PushBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        startedService(HealthAlertPullService.class);
        // The notification id is used as it stands.
        Notification alert = notification(49837159);
        assertEquals("流感提醒", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Activity opened = openNotification(alert);
        assertEquals(HealthAlertSubscriptionDetailActivity.class, opened.getClass());
        assertTrue(shown(opened), shown(opened).contains("流感季节的预防和护理提醒"));
        assertTrue(server.requests().contains("GET /api/health/1/detail/"));

        // the subscriptions shown again: the pull clock starts over
        assertTrue(HealthAlertPullService.lastPullTime > 0);
        open(new Intent(app, IndexActivity.class));
        assertEquals(0, HealthAlertPullService.lastPullTime);
    }

    private String text(Notification notification) {
        // Title and text are joined with a newline, so one contains check can match either of
        // them.
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\n" + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void bootStartsPushPollingWhoseReplyNotificationOpensTheQuestionHistory() throws Exception {
        AccountJobsTest.logIn("13800000001", "123456");
        // The stub records a doctor's reply before the poll starts, so the first poll has news to
        // show.
        server.replyToProblem("1004", "d4", "少量多次，换着花样做");
        new PushBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        startedService(PushNotificationService.class);
        Notification reply = notification(49838139);
        assertTrue(text(reply), text(reply).contains("医生回复了您的问题：少量多次，换着花样做"));
        Activity history = openNotification(reply);
        assertEquals(ProblemHistoryActivity.class, history.getClass());
        assertTrue(shown(history), shown(history).contains("营养科") && shown(history).contains("新回复"));
        assertTrue(server.requests().contains("GET /push/"));
    }

    @Test
    public void loginStartsTheNewReplyPullWhoseNotificationCountsTheRepliedPosts() throws Exception {
        AccountJobsTest.logIn("13800000002", "654321");
        startedService(NewReplyPullService.class);
        Notification replies = notification(49838139);
        assertTrue(text(replies), text(replies).contains("您在示例应用中提问的1个问题有新回复"));
        Activity history = openNotification(replies);
        assertEquals(ProblemHistoryActivity.class, history.getClass());
        assertTrue(server.requests().contains("GET /api/yuer/my/new_reply/"));
        // checked within three hours: a second login starts no pull
        while (shadowOf(app).getNextStartedService() != null) {
            // the first login's starts, all answered by the one pull
        }
        // The queue was drained just above, so any start seen next comes from this second login
        // alone.
        AccountJobsTest.logIn("13800000002", "654321");
        Intent again = shadowOf(app).getNextStartedService();
        assertTrue(again == null || !again.getComponent().getClassName().equals(NewReplyPullService.class.getName()));
    }

    @Test
    public void updateFromTheUserCenterDownloadsThePackageThatItsNotificationInstalls() throws Exception {
        // the app's folder on the storage, made at the start when the daily answer's image is cached
        FilePaths.getCacheDir();
        // Checking against this version makes an update available, so the user center shows its
        // update row.
        AppUpdater.getInstance(app).check("3.4.0", "");
        Activity center = open(new Intent(app, UserCenterActivity.class));
        assertTrue(center.findViewById(R.id.update_text).isShown());
        center.findViewById(R.id.update_text).performClick();
        startedService(APKDownloadService.class);
        Notification done = notification(561986);
        // The same notification id is updated as the download goes on. It is fetched again until
        // its ticker reads the finished text, giving up after about a hundred rounds.
        for (int i = 0; i < 100 && !"示例应用更新下载完成".equals(String.valueOf(done.tickerText)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            done = notification(561986);
        }
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data is the downloaded file's path. Opening it as a zip and finding
        // version.txt shows that the whole package was written.
        ZipFile apk = new ZipFile(install.getData().getPath());
        assertNotNull(apk.getEntry("version.txt"));
        apk.close();
        assertTrue(server.requests().contains("GET /download/app/latest/"));
    }

    @Test
    public void crashIsStoredAndSentOnTheNextStart() throws Exception {
        open(new Intent(app, WelcomeActivity.class));
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The app's handler is removed while it is changed. Its previousHandler is replaced with a
        // no-op, so the crash stops there instead of reaching the test runner.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // the system's own handler, to which the app's hands the crash on
        ReflectionHelpers.setField(appHandler, "previousHandler", (Thread.UncaughtExceptionHandler) (thread, e) -> { });
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("读取数据失败");
        });
        crashing.start();
        // Joining waits until the handler has finished storing the crash.
        crashing.join();
        assertTrue(PreferenceStore.getInstance(app).getCrashInfo().contains("读取数据失败"));

        // Running onCreate again stands in for the next start, which sends the stored report in
        // the background. It is polled for about ten seconds.
        app.onCreate();
        String sent = "";
        for (int i = 0; i < 100 && !sent.contains("读取数据失败"); i++) {
            Thread.sleep(100);
            for (Map report : server.received()) {
                // Reports are added across rounds and may repeat, which is harmless because only
                // contains is checked.
                sent += "crash_report".equals(report.get("kind")) ? report.get("crash_info") : "";
            }
        }
        assertTrue(sent, sent.contains("读取数据失败"));
        // Once the report is sent, the stored crash info is cleared.
        assertFalse(PreferenceStore.getInstance(app).getCrashInfo().contains("读取数据失败"));
    }

    @Test
    public void dailyDataIsFetchedOnceADayAndKept() throws Exception {
        // The start already asked for the daily data, and the settle lets that answer arrive and
        // be cached.
        settle();
        assertEquals("the start fetched it", "3.0.0", DailyRequestManager.loadCachedDaily().getString("latest_version"));
        assertFalse(DailyRequestManager.isDataStale());
        assertEquals("3.0.0", AppUpdater.getInstance(app).getNewVersion());
        int fetched = Collections.frequency(server.requests(), "GET /api/daily/");
        // A refresh on the same day must send no second daily request.
        DailyRequestManager.getInstance(app).refreshDaily();
        settle();
        assertEquals("not again the same day", fetched, Collections.frequency(server.requests(), "GET /api/daily/"));
    }
}
