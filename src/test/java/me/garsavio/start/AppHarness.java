/*
 * Base class for this package's Robolectric tests. It holds the per-test lifecycle and the helpers
 * that drive screens. One StubServer serves every test of a subclass. Before each test,
 * prepareHost fills in host state. After each test, endProcess clears the app's static fields, so
 * each test starts from the state a new process would have. The navigation helpers launch, route
 * and tap all end in follow. follow pairs settle, which runs the main looper and gives other
 * threads real time, with the queue of intents the app started, opening each one as the next
 * screen.
 */
package me.garsavio.start;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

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
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TabHost;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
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
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import me.garsavio.Common.cache.PatientCache;
import me.garsavio.Common.util.ClinicManager;
import me.garsavio.Common.util.CollectedProblemStore;
import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.Service.NewReplyPullService;
import me.garsavio.GarsavioYunqi.View.RefreshableListView;
import me.garsavio.GarsavioYunqi.account.AccountStatusStore;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.support.ReplyCache;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.support.SettingsManager;
import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.GarsavioYunqi.update.AppUpdater;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.keyword.KeywordCache;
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
    // Static, so every test of one subclass shares the same server; subclasses read it in
    // assertions, for example through requests().
    protected static StubServer server;
    // JUnit builds a new instance for each test, so this is read again in every test's own
    // Robolectric environment.
    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServers() throws Exception {
        // Runs once per test class, before any @Before method, so the server is up before
        // prepareHost and before any screen opens.
        server = new StubServer();
        server.start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
    }

    /** The app's singletons, which end with the app's process (Robolectric keeps static fields between tests). */
    private static final Class<?>[] SINGLETONS = { SessionManager.class, PreferenceStore.class, PatientCache.class, BabyInfoStore.class,
            KeywordCache.class, DailyRequestManager.class, SurveyStore.class, AppUpdater.class, CollectedProblemStore.class,
            ClinicManager.class, ReplyCache.class, LoginSession.class, AccountStatusStore.class, SettingsManager.class };

    // Captured when the class loads, before any test runs, so endProcess can put back the handler
    // that was in place before the app set its own.
    private static final Thread.UncaughtExceptionHandler SYSTEM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    // Every reset below names its field as a string; a field that is renamed or removed makes
    // ReflectionHelpers throw, and the test then fails in teardown rather than in its body.
    @After
    public void endProcess() {
        Thread.setDefaultUncaughtExceptionHandler(SYSTEM_HANDLER);
        ReflectionHelpers.setStaticField(NewReplyPullService.class, "lastCheckTime", 0L);
        // Set back to 4 after every test, so a test that changes it does not pass the change on to
        // the next one.
        ReflectionHelpers.setStaticField(GarsavioDoctor.class, "subscriptionLevel", 4);
        // Loaded by name through the harness's own class loader, which under Robolectric is the
        // sandbox loader that also loaded the app's classes, so the field cleared is the one the
        // app reads.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHarness.class.getClassLoader(), "me.garsavio.InfantApp.Activities.Clinic.FilterDialog"), "selectedTag", null);
        // Each class in SINGLETONS must declare a static field named instance, or this loop
        // throws; clearing it drops the object the previous test built.
        for (Class<?> singleton : SINGLETONS) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // PinLock keeps its state in four static fields, not one instance, so each is reset on its
        // own; skipping any of them would carry one test's lock state into the next.
        ReflectionHelpers.setStaticField(PinLock.class, "prefs", null);
        ReflectionHelpers.setStaticField(PinLock.class, "pinCode", null);
        ReflectionHelpers.setStaticField(PinLock.class, "needsPin", true);
        ReflectionHelpers.setStaticField(PinLock.class, "pinDisabled", false);
    }

    @Before
    public void prepareHost() {
        // ActivityThread is hidden API, so it is reached by name through reflection rather than
        // imported.
        Object thread = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(AppHarness.class.getClassLoader(), "android.app.ActivityThread"), "currentActivityThread");
        // The context is filled in only when the field is empty, so a system context that the
        // runtime already set is kept.
        if (ReflectionHelpers.getField(thread, "mSystemContext") == null) {
            ReflectionHelpers.setField(thread, "mSystemContext", app.getBaseContext());
        }
        // The arguments are detailed state, type, subtype 0, available, then state, giving a
        // network that is both available and connected.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // NetworkInfo.getTypeName returns mTypeName, which is set here so that code comparing the
        // type name sees WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // From here on, getActiveNetworkInfo on this ConnectivityManager returns the Wi-Fi network
        // above.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Opens the activity that the intent names. */
    protected static Activity open(Intent intent) throws Exception {
        // The intent must name a component: an implicit intent makes getComponent return null and
        // this line throw, and a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible in order; the intent is passed
        // in, so getIntent and its extras are what the caller built.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the launcher opens, and the screens it goes on to open. */
    protected Activity launch() throws Exception {
        // Only this package's launcher activities are wanted, and Robolectric answers the query
        // from the app's manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first match is taken, and the list is empty when no launcher is declared, which
        // throws here; setting the class name makes the intent explicit, as open requires.
        launch.setClassName(app, launchers.get(0).activityInfo.name);
        return follow(open(launch));
    }

    /** Lets the screen run (its timers, its answers from the servers), then opens what it started. */
    protected Activity follow(Activity screen) throws Exception {
        // At most five screens are opened, so a chain of screens that keeps starting new ones
        // still ends; after five, the last one opened is returned even if more intents are queued.
        for (int hops = 0; hops < 5; hops++) {
            settle();
            // getNextStartedActivity removes the intent from the queue, so each intent is opened
            // once. For example, if A starts B and B starts nothing, the first pass opens B and
            // the second pass returns B.
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent without a component, such as an implicit view intent, ends the walk and is
            // dropped, and the current screen is returned.
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            // The earlier screen is neither finished nor paused; it is only left behind.
            screen = open(next);
        }
        return screen;
    }

    protected static void settle() throws InterruptedException {
        // Thirty rounds advance the main looper by 250 ms each, 7.5 s of looper time in all. The
        // 40 ms real sleep in each round, 1.2 s in all, lets other threads, such as those waiting
        // on the server, post their results, which the next round then runs.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(40);
        }
    }

    /** The texts that the screen shows. */
    protected static String shown(Activity screen) {
        // A dialog has its own window, so its texts are not part of the decor view and do not
        // appear here.
        return texts(screen.getWindow().getDecorView());
    }

    /** Opens the garsavio:// URL from the screen, as a link would, and the screen it starts. */
    protected Activity route(Activity from, String url) throws Exception {
        // follow(from) returns from itself when the URL starts no activity with a component.
        UrlRouter.openUrl(from, url);
        return follow(from);
    }

    /** Logs the seed's first user in through the app's login screen, which it returns. */
    protected static Activity logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = open(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        // The click only starts the login. settle lets the request finish, and the queues are then
        // cleared so that a later follow does not open the screen the login started, and so that
        // service checks see only what comes after.
        login.findViewById(R.id.login_button).performClick();
        settle();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
        return login;
    }

    /** Pulls the list's top down past its header and lets go. */
    protected static void pull(RefreshableListView list) throws InterruptedException {
        // Scrolling to the top first matters, because the pull only reaches the header when the
        // first row is showing.
        list.setSelection(0);
        settle();
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 50 and goes down 600 px in two moves, to 350 and then 650, so the
        // list sees an intermediate move as well as the final one; all four events share t as
        // their down time.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 350, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 650, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 650, 0));
        settle();
    }

    /** The screen's state list (the list of a CheckupListView). */
    protected static ListView list(Activity screen) {
        // Returns null when the screen has no view with this id; the cast throws if that view is
        // not a ListView.
        return (ListView) screen.findViewById(R.id.state_list);
    }

    /** The first list in the view. */
    protected static ListView listIn(View view) {
        // Depth-first, children in index order, with the view itself checked first; hidden lists
        // count too, and null comes back when there is none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Taps the state list's row as a user would and opens the screen it starts. */
    protected Activity tap(Activity screen, int row) throws Exception {
        ListView list = list(screen);
        // row serves as child index, position and id at once. These agree only while the first
        // visible child is position 0, so the list must be at its top; a row past the visible
        // children gives a null view.
        list.performItemClick(list.getChildAt(row), row, row);
        return follow(screen);
    }

    /** Answers the first-run date dialog as a user would: the baby was born on the given day. */
    protected static void pickBirthday(Calendar day) throws InterruptedException {
        // Assumes the latest dialog is the date dialog and is showing; any other dialog lacks
        // date_picker or ok, and the call then throws NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Calendar months and DatePicker months both count from 0, so the date passed above needs
        // no shift.
        dialog.findViewById(R.id.ok).performClick();
        settle();
    }

    /** The texts that the screen shows, one a line. */
    protected static String texts(View view) {
        // isShown also checks the view's ancestors, so a hidden layout drops all its children's
        // texts as well.
        if (!view.isShown()) {
            return "";
        }
        // Parents come before their children. Buttons and EditTexts are TextViews, so their labels
        // and typed text count; a layout holding "A" and then a Button "B" gives "A\nB\n".
        String texts = view instanceof TextView && ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + "\n" : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }

    // With no @Implementation methods, every TabHost method runs its framework code; only the
    // view-group behaviour comes from ShadowViewGroup.
    @Implements(TabHost.class)
    public static class Tabs extends ShadowViewGroup {
    }

    // It has no base shadow and no methods, so TabSpec runs entirely as framework code.
    @Implements(TabHost.TabSpec.class)
    public static class TabSpecs {
    }

    /**
     * The host's part of an activity: getParent() answers the real parent (a tab's host), and
     * managed dialogs run as Android runs them (onCreateDialog, the dialog's onCreate, then
     * onPrepareDialog before every show), where Robolectric's leave out the dialog's onCreate and
     * prepare only the first show.
     */
    @Implements(Activity.class)
    public static class Parents extends ShadowActivity {
        /**
         * The activity this shadow is attached to, which Robolectric injects.
         */
        @RealObject
        private Activity self;

        /**
         * mParent is the field the framework sets when an activity is started inside a group; when
         * it is null, ShadowActivity's own answer is used.
         */
        @Implementation
        protected Activity getParent() {
            Activity parent = ReflectionHelpers.getField(self, "mParent");
            return parent != null ? parent : super.getParent();
        }

        @Implementation
        protected boolean showDialog(int id, Bundle args) {
            // The @Direct reflector calls Activity's framework method itself; a plain call would
            // come back into this shadow and loop.
            return reflector(ActivityDialogs.class, self).showDialog(id, args);
        }

        @Implementation
        protected void dismissDialog(int id) {
            reflector(ActivityDialogs.class, self).dismissDialog(id);
        }

        @Implementation
        protected void removeDialog(int id) {
            reflector(ActivityDialogs.class, self).removeDialog(id);
        }
    }

    // Every method is @Direct, so calls go to the framework code of Activity and not to any
    // shadow.
    @ForType(Activity.class)
    interface ActivityDialogs {
        @Direct
        boolean showDialog(int id, Bundle args);

        @Direct
        void dismissDialog(int id);

        @Direct
        void removeDialog(int id);
    }

    // Registering a shadow for ActivityGroup replaces Robolectric's own shadow of that class, so
    // the group's methods run as framework code while the Activity methods of Parents still apply.
    @Implements(ActivityGroup.class)
    public static class Groups extends Parents {
    }

    // Does the same as Groups for TabActivity, whose own Robolectric shadow is replaced.
    @Implements(TabActivity.class)
    public static class TabScreens extends Groups {
    }

    // isInAndroidSdk is false because the class is not part of the public SDK. Answering false
    // treats every intent as an ordinary activity intent.
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
