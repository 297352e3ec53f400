/*
 * Covers the account screens end to end against the stub server: login, registration, password
 * reset, invite codes, both user centers, the PIN lock, the collects tabs and feedback. logIn() is
 * public and static so other areas' tests can sign in through the real login screen. userCenter()
 * reaches the Yunqi user center the way a user does and returns its controller, so PIN tests can
 * pause and resume it. Results that Robolectric does not pass between activities are handed back
 * by hand with receiveResult, in the order the app would deliver them.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import me.garsavio.GarsavioYunqi.Activities.AskDoctor.AskDocResponseActivity;
import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.Activities.QuickPass.QuickPassMainActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.CheckPinActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.UserCenterActivity;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.NewsFavorRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.InfantApp.Activities.YuerTabHostActivity;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account jobs: register, log in, find password, invite code, both user centers, PIN lock, collects, feedback. */
public class AccountJobsTest extends AppHarness {
    /** A fresh install: the session of an earlier test would stay, and late answers would reach it. */
    /** Logs in through the app's login screen; the other areas' tests log in with it too. */
    public static Activity logIn(String username, String password) throws Exception {
        // The login screen reaches the application through RuntimeEnvironment, so the static
        // helper doesn't depend on a test instance.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.login_username, username);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        // Login answers come back asynchronously, so it settles up to ten times and stops as soon
        // as the screen finishes. If it never finishes, the assertion fails with "logged in".
        for (int wait = 0; wait < 10 && !login.isFinishing(); wait++) {
            settle();
        }
        assertTrue("logged in", login.isFinishing());
        return login;
    }

    /** The Yunqi user center of a logged-in user, from the corner of the doctor's answer screen. */
    private ActivityController<UserCenterActivity> userCenter() throws Exception {
        logIn("13800000001", "123456");
        // The corner of the doctor's answer screen is the way in; only the started intent is
        // checked and reused, not the activity itself.
        Activity answer = open(new Intent(app, AskDocResponseActivity.class).putExtra("response", "多喝水").putExtra("isFree", true));
        answer.findViewById(R.id.corner).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the center through create, start and resume, and the controller is
        // returned rather than the activity so tests can drive pause and resume later.
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class, next).setup();
        settle();
        return controller;
    }

    /**
     * No button is pressed: the tests rely on the PIN dialog and screen reacting to the typed text
     * alone.
     */
    private static void typePin(View root, String pin) {
        ((EditText) root.findViewById(R.id.pin_input)).setText(pin);
    }

    @Test
    public void pinIsSetTwiceAlikeThenAskedOnReturnUntilRight() throws Exception {
        ActivityController<UserCenterActivity> controller = userCenter();
        UserCenterActivity center = controller.get();
        TextView pinRow = (TextView) center.findViewById(R.id.pin_code_text);
        assertEquals(app.getString(R.string.set_my_pin_code), pinRow.getText().toString());

        center.findViewById(R.id.pin_code_area).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        typePin(set.getWindow().getDecorView(), "1234");
        // A second entry that doesn't match the first is refused, and the title switches to the
        // error hint. Entering the PIN twice alike then closes the dialog.
        typePin(set.getWindow().getDecorView(), "1243");
        assertEquals(app.getString(R.string.error_pin_code_hint), ((TextView) set.findViewById(R.id.pin_title)).getText().toString());
        typePin(set.getWindow().getDecorView(), "1234");
        typePin(set.getWindow().getDecorView(), "1234");
        assertFalse(set.isShowing());
        assertEquals(app.getString(R.string.del_my_pin_code), pinRow.getText().toString());

        // back after a minute away: the PIN screen asks, a wrong PIN keeps it open
        controller.pause();
        // Sixty-one seconds pass on the main looper between pause and resume, and resuming must
        // then start the PIN check screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        controller.resume();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckPinActivity.class.getName(), asked.getComponent().getClassName());
        Activity check = open(asked);
        typePin(check.getWindow().getDecorView(), "4321");
        assertFalse(check.isFinishing());
        assertTrue(shown(check), shown(check).contains(app.getString(R.string.pin_code_err)));
        typePin(check.getWindow().getDecorView(), "1234");
        assertTrue(check.isFinishing());
    }

    @Test
    public void pinIsDeletedWithItselfAndForgottenThroughLogin() throws Exception {
        // The PIN is stored directly, so the test starts with a PIN already set; clearNeedsPin
        // runs before the center is built.
        PinLock.savePin(app, "1234");
        PinLock.clearNeedsPin();
        UserCenterActivity center = userCenter().get();
        TextView pinRow = (TextView) center.findViewById(R.id.pin_code_text);
        assertEquals(app.getString(R.string.del_my_pin_code), pinRow.getText().toString());

        // delete: a wrong PIN is refused, the right one clears it
        center.findViewById(R.id.pin_code_area).performClick();
        Dialog verify = ShadowDialog.getLatestDialog();
        // While the PIN is set, the same row opens a verify dialog; a wrong PIN leaves it showing.
        typePin(verify.getWindow().getDecorView(), "9999");
        assertTrue(verify.isShowing());
        typePin(verify.getWindow().getDecorView(), "1234");
        assertFalse(verify.isShowing());
        assertFalse(PinLock.hasPin(center));
        assertEquals(app.getString(R.string.set_my_pin_code), pinRow.getText().toString());

        // forget: the user logs in again and the PIN is gone
        PinLock.savePin(center, "5678");
        center.findViewById(R.id.pin_code_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.forget_pin).performClick();
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this confirmation the negative button is the one that goes on to log in again.
        sure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's posted work runs on the main looper, and only then is the login screen
        // started for a result.
        shadowOf(Looper.getMainLooper()).idle();
        Intent relogin = shadowOf(center).getNextStartedActivityForResult().intent;
        Activity login = open(relogin);
        // The login screen comes up with the account already filled in, so only the password is
        // typed.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_username)).getText().toString());
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Robolectric doesn't send the login result back, so it is delivered to the center by
        // hand; only then is the PIN gone and the row reset.
        shadowOf(center).receiveResult(relogin, Activity.RESULT_OK, null);
        assertFalse(PinLock.hasPin(center));
        assertEquals(app.getString(R.string.set_my_pin_code), pinRow.getText().toString());
    }

    /**
     * Fills a field by id without touching any submit button.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registerLogInAndFindPasswordRefuseEmptyFieldsAndReachTheServer() throws Exception {
        // Logins from earlier tests are counted first, so the check below proves the empty
        // password never reached the server.
        int logins = Collections.frequency(server.requests(), "POST /api/accounts/login/");
        Activity login = open(new Intent(app, LoginActivity.class));
        type(login, R.id.login_username, "13800000001");
        login.findViewById(R.id.login_button).performClick();
        settle();
        assertEquals(app.getString(R.string.login_password_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(logins, Collections.frequency(server.requests(), "POST /api/accounts/login/"));

        login.findViewById(R.id.find_password).performClick();
        Activity find = open(shadowOf(app).getNextStartedActivity());
        find.findViewById(R.id.find_password_submit).performClick();
        // Submitting with no user name is refused with a toast before any request.
        assertEquals(app.getString(R.string.login_username_hint), ShadowToast.getTextOfLatestToast());
        type(find, R.id.find_password_username, "13800000001");
        find.findViewById(R.id.find_password_submit).performClick();
        settle();
        assertEquals(app.getString(R.string.pass_link_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());
        assertTrue(server.requests().contains("POST /api/accounts/reset_password/"));

        login.findViewById(R.id.register_link).performClick();
        // Registration is started for a result, so its outcome goes back to the login screen.
        Intent registering = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity register = open(registering);
        type(register, R.id.register_username, "13900000007");
        register.findViewById(R.id.register_button).performClick();
        // With a name but no password, registration is refused with the same password hint that
        // login uses.
        assertEquals(app.getString(R.string.login_password_hint), ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_password, "abc123");
        register.findViewById(R.id.register_button).performClick();
        settle();
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        SessionManager session = SessionManager.getInstance(app);
        assertTrue(session.isLoggedIn());
        assertEquals("13900000007", session.getName());
        // Handing RESULT_OK back to the login screen makes it finish too, so a new user lands
        // where a login would.
        shadowOf(login).receiveResult(registering, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void inviteCodeOfAFriendIsRefusedEmptyThenSent() throws Exception {
        Activity quickPass = open(new Intent(app, QuickPassMainActivity.class));
        settle();
        quickPass.findViewById(R.id.input_invite_code).performClick();
        Activity input = open(shadowOf(app).getNextStartedActivity());
        assertEquals(InputInviteCodeActivity.class, input.getClass());
        input.findViewById(R.id.invite_code_submit).performClick();
        assertEquals(app.getString(R.string.invite_code_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        // The code is typed with spaces around it, and the request path carries it trimmed.
        type(input, R.id.invite_code_edit, " yq2024 ");
        input.findViewById(R.id.invite_code_submit).performClick();
        settle();
        assertTrue(input.isFinishing());
        assertTrue(server.requests().contains("GET /api/accounts/invitation/yq2024/"));
    }

    private static int drawn(Activity screen, int id) {
        // The shadow records which resource the switch's drawable was made from, so on and off are
        // compared as drawable ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens what the click starts and answers its class name. */
    private String opens(View link) {
        link.performClick();
        // The greedy pattern strips everything up to the last dot: "x.y.LoginActivity" becomes
        // "LoginActivity". Taking the intent removes it from the queue, so each call sees only its
        // own click; a click that starts nothing makes this throw.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void yunqiUserCenterSwitchesPushOpensItsLinksAndLogsOut() throws Exception {
        UserCenterActivity center = userCenter().get();
        assertTrue(shown(center), shown(center).contains("账号:") && shown(center).contains("退出登录"));
        // Push posts are counted before the toggles, so the check below sees exactly the two it
        // caused.
        int pushes = Collections.frequency(server.requests(), "POST /api/user_push_info/");
        assertEquals(R.drawable.switch_on, drawn(center, R.id.news_push_switch));
        center.findViewById(R.id.news_push).performClick();
        settle();
        assertEquals(R.drawable.switch_off, drawn(center, R.id.news_push_switch));
        // Turning news push off leaves the doctor push switch on.
        assertEquals(R.drawable.switch_on, drawn(center, R.id.doctor_push_switch));
        center.findViewById(R.id.news_push).performClick();
        settle();
        assertEquals(R.drawable.switch_on, drawn(center, R.id.news_push_switch));
        assertEquals(pushes + 2, Collections.frequency(server.requests(), "POST /api/user_push_info/"));

        assertEquals("ProblemHistoryActivity", opens(center.findViewById(R.id.history_area)));
        assertEquals("ClinicOrdersListActivity", opens(center.findViewById(R.id.clinic_order_area)));
        assertEquals("UserBalanceActivity", opens(center.findViewById(R.id.my_balance_area)));
        assertEquals("MyCollectsActivity", opens(center.findViewById(R.id.my_collect_area)));
        assertEquals("PatientProfileInfoActivity", opens(center.findViewById(R.id.personal_data_area)));

        center.findViewById(R.id.logout).performClick();
        assertFalse(SessionManager.getInstance(app).isLoggedIn());
        // After logout the account and PIN rows are hidden, and the same screen offers login and
        // register links.
        assertFalse(shown(center), center.findViewById(R.id.login_account_area).isShown());
        assertFalse(center.findViewById(R.id.pin_code_area).isShown());
        assertEquals("LoginActivity", opens(center.findViewById(R.id.login)));
        assertEquals("RegisterActivity", opens(center.findViewById(R.id.register)));
    }

    @Test
    public void infantUserCenterTabShowsTheAccountSwitchesPushAndLogsOut() throws Exception {
        logIn("13800000001", "123456");
        // Clears the baby info store's static instance so the tab host starts without state left
        // from another test.
        ReflectionHelpers.setStaticField(BabyInfoStore.class, "instance", null);
        YuerTabHostActivity host = Robolectric.buildActivity(YuerTabHostActivity.class).setup().get();
        settle();
        // A birthday of today is picked before the tabs are used.
        pickBirthday(Calendar.getInstance());
        host.findViewById(R.id.tab_button_user).performClick();
        settle();
        // The user tab's screen runs inside the tab host, so its views are reached through
        // getCurrentActivity.
        Activity center = host.getCurrentActivity();
        assertTrue(shown(center), shown(center).contains("账号:") && shown(center).contains("退出登录"));
        assertEquals(R.drawable.switch_on, drawn(center, R.id.remind_push_switch));
        center.findViewById(R.id.remind_push).performClick();
        settle();
        assertEquals(R.drawable.switch_off, drawn(center, R.id.remind_push_switch));
        assertEquals("MyBBSPostsActivity", opens(center.findViewById(R.id.my_bbs_area)));
        center.findViewById(R.id.logout).performClick();
        assertFalse(SessionManager.getInstance(app).isLoggedIn());
        assertTrue(center.findViewById(R.id.unlogin_account_area).isShown());
    }

    @Test
    public void eachCollectsTabListsTheUsersCollects() throws Exception {
        logIn("13800000001", "123456");
        // Favourites of each kind are created through the app's own requests on one PullTask, so
        // the collects screen has two rows per tab to list.
        PullTask requests = new PullTask(app);
        requests.sendRequest(new FavorRequest(new ArrayList<String>(Arrays.asList("1001", "1003")), 4, null));
        requests.sendRequest(new FavorRequest(new ArrayList<String>(Arrays.asList("5", "6")), 3, null));
        requests.sendRequest(new NewsFavorRequest(1, true, null));
        requests.sendRequest(new NewsFavorRequest(2, true, null));
        requests.sendRequest(new FavorRequest(new ArrayList<String>(Arrays.asList("d1", "d2")), 1, null));
        requests.sendRequest(new FavorRequest(new ArrayList<String>(Arrays.asList("1", "2")), 2, null));
        settle();

        Activity collects = open(new Intent(app, MyCollectsActivity.class));
        settle();
        ViewPager pager = (ViewPager) collects.findViewById(R.id.view_pager);
        int[] tabs = { R.id.collect_tab_problems, R.id.collect_tab_diseases, R.id.collect_tab_news, R.id.collect_tab_doctors, R.id.collect_tab_hospitals };
        String[][] rows = { { "发烧39度", "怀孕十二周" }, { "小儿感冒", "小儿腹泻" }, { "宝宝发烧的正确处理", "如何给宝宝添加辅食" },
                { "王明", "李静" }, { "市儿童医院", "市妇幼保健院" } };
        for (int tab = 0; tab < tabs.length; tab++) {
            collects.findViewById(tabs[tab]).performClick();
            settle();
            String page = "";
            // The pager's children aren't kept in page order, so the page for tab n is the child
            // whose left edge is n times the pager width. With a width of 480, tab 2's page starts
            // at 960.
            for (int i = 0; i < pager.getChildCount(); i++) {
                page += pager.getChildAt(i).getLeft() == tab * pager.getWidth() ? texts(pager.getChildAt(i)) : "";
            }
            assertTrue(tab + ": " + page, page.contains(rows[tab][0]) && page.contains(rows[tab][1]));
        }

        ListView hospitals = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The hospitals page is the fifth, found by the same left-edge rule.
            hospitals = pager.getChildAt(i).getLeft() == 4 * pager.getWidth() ? listIn(pager.getChildAt(i)) : hospitals;
        }
        for (int i = 0; i < hospitals.getChildCount(); i++) {
            if (texts(hospitals.getChildAt(i)).startsWith("市儿童医院")) {
                // A child index counts only the visible rows, so the first visible position is
                // added to get the adapter position.
                hospitals.performItemClick(hospitals.getChildAt(i), hospitals.getFirstVisiblePosition() + i, 0);
            }
        }
        CYDoctorActivity hospital = (CYDoctorActivity) open(shadowOf(app).getNextStartedActivity());
        settle();
        assertTrue(shown(hospital), shown(hospital).contains("市儿童医院\n三级甲等\n") && shown(hospital).contains("人民路100号"));
        TextView collect = (TextView) hospital.titleBar.getView().findViewById(R.id.title_bar_right);
        // A collected hospital opens with the title button already set to uncollect, and one click
        // sends the removal.
        assertEquals("取消收藏", collect.getText().toString());
        collect.performClick();
        settle();
        assertEquals("收藏", collect.getText().toString());
        assertTrue(server.requests().contains("POST /api/favor/remove/"));
    }

    @Test
    public void feedbackIsRefusedEmptyThenSentWithItsRatingAndSource() throws Exception {
        Activity answer = open(new Intent(app, AskDocResponseActivity.class).putExtra("response", "多喝水"));
        // Feedback is opened from the answer screen for a result, so the result code can be
        // checked after sending.
        ActivityNavigator.startSuggestion(answer, 2, 7);
        Activity suggestion = open(shadowOf(answer).getNextStartedActivityForResult().intent);
        suggestion.findViewById(R.id.suggestion_submit).performClick();
        assertEquals(app.getString(R.string.suggestion_empty), ShadowToast.getTextOfLatestToast());
        ((RatingBar) suggestion.findViewById(R.id.suggestion_rate)).setRating(4);
        type(suggestion, R.id.suggestion_content, "希望增加夜间医生");
        type(suggestion, R.id.suggestion_contact, "13800000001");
        suggestion.findViewById(R.id.suggestion_submit).performClick();
        settle();
        assertEquals(app.getString(R.string.suggestion_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(suggestion).getResultCode());
        // Only the last body the server received is checked, which is the feedback sent just
        // before.
        Map sent = server.received().get(server.received().size() - 1);
        assertEquals("feedback", sent.get("kind"));
        assertEquals("希望增加夜间医生", sent.get("content"));
        assertEquals("4", sent.get("rate"));
        assertEquals("ask_answer", sent.get("source"));
    }
}
