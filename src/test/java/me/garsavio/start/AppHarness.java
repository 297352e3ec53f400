package me.garsavio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.DatePicker;
import android.widget.TabHost;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import me.garsavio.YunqiApp.R;

import stubs.server.StubServer;

/**
 * Runs the app as Android would, for the start and the tests: the stub servers, the app from its
 * manifest, and the host's part that Robolectric leaves out (tab screens start their activities
 * through the real TabHost, ActivityGroup and TabActivity, whose Robolectric stand-ins start none;
 * the device is on Wi-Fi). Screens are opened from the intents the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = { AppHarness.Tabs.class, AppHarness.TabSpecs.class, AppHarness.Groups.class,
        AppHarness.TabScreens.class, AppHarness.Parents.class, AppHarness.NoSandbox.class })
public abstract class AppHarness {
    protected static StubServer server;
    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServers() throws Exception {
        server = new StubServer();
        server.start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
    }

    @Before
    public void prepareHost() {
        Object thread = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(AppHarness.class.getClassLoader(), "android.app.ActivityThread"), "currentActivityThread");
        if (ReflectionHelpers.getField(thread, "mSystemContext") == null) {
            ReflectionHelpers.setField(thread, "mSystemContext", app.getBaseContext());
        }
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Opens the activity that the intent names. */
    protected static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the launcher opens, and the screens it goes on to open. */
    protected Activity launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, launchers.get(0).activityInfo.name);
        return follow(open(launch));
    }

    /** Lets the screen run (its timers, its answers from the servers), then opens what it started. */
    protected Activity follow(Activity screen) throws Exception {
        for (int hops = 0; hops < 5; hops++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            screen = open(next);
        }
        return screen;
    }

    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(40);
        }
    }

    /** Answers the first-run date dialog as a user would: the baby was born on the given day. */
    protected static void pickBirthday(Calendar day) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.ok).performClick();
        settle();
    }

    /** The texts that the screen shows, one a line. */
    protected static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        String texts = view instanceof TextView && ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + "\n" : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }

    @Implements(TabHost.class)
    public static class Tabs extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecs {
    }

    /** getParent() answers the real parent (a tab's host). */
    @Implements(Activity.class)
    public static class Parents extends ShadowActivity {
        @RealObject
        private Activity self;

        @Implementation
        protected Activity getParent() {
            Activity parent = ReflectionHelpers.getField(self, "mParent");
            return parent != null ? parent : super.getParent();
        }
    }

    @Implements(ActivityGroup.class)
    public static class Groups extends Parents {
    }

    @Implements(TabActivity.class)
    public static class TabScreens extends Groups {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
