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

import me.garsavio.Common.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioYunqi.Activities.Account.AccountJobsTest;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertSubscriptionDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.IndexActivity;
import me.garsavio.GarsavioYunqi.PushNotification.PushBroadcastReceiver;
import me.garsavio.GarsavioYunqi.PushNotification.PushNotificationService;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The background jobs: push polling, new-reply and health-alert pulls, update download, crash reports, daily data. */
public class BackgroundJobsTest extends AppHarness {
    @Before
    public void freshInstall() {
        // a fresh install: these singletons and clocks would keep an earlier test's state
        ReflectionHelpers.setStaticField(SessionManager.class, "instance", null);
        NewReplyPullService.lastCheckTime = 0;
        SessionManager.getInstance(app);
    }

    private static String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The next service started of the given class, as Android would start it: created, then its start command. */
    private <T extends Service> T startedService(Class<T> type) {
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(type.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(type.getSimpleName() + " not started", started);
        return Robolectric.buildService(type, started).create().startCommand(0, 1).get();
    }

    /** The notification with the id, waiting for the service's threads up to ten seconds. */
    private Notification notification(int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNotNull("notification " + id, shadowOf(manager).getNotification(id));
        return shadowOf(manager).getNotification(id);
    }

    private Activity openNotification(Notification notification) throws Exception {
        Activity screen = open(shadowOf(notification.contentIntent).getSavedIntent());
        settle();
        return screen;
    }

    @Test
    public void bootStartsTheHealthAlertPullWhoseSubscribedAlertOpensItsScreen() throws Exception {
        Activity detail = open(new Intent(app, HealthAlertSubscriptionDetailActivity.class).putExtra("infomation_id", 1));
        settle();
        detail.findViewById(R.id.subscribe_layout_this1).performClick();
        settle();

        new PushBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        startedService(HealthAlertPullService.class);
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
}
