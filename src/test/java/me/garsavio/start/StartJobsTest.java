/*
 * Tests for what the app does after launch, each on a fresh process state from AppHarness. Tests
 * that build a screen directly first store a birthday so that no first-run dialog appears. Other
 * tests drive the app through the date dialog, the tab buttons, a new intent, guide pages and the
 * server-backed screens. Text assertions pass the whole screen text as the message, so a failure
 * shows what was actually displayed.
 */
package me.garsavio.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.garsavio.GarsavioYunqi.Activities.IndexActivity;
import me.garsavio.GarsavioYunqi.Activities.IndexActivity2;
import me.garsavio.GarsavioYunqi.Activities.StartGuideActivity;
import me.garsavio.GarsavioYunqi.Activities.TabHostActivity;
import me.garsavio.GarsavioYunqi.Activities.QuickPass.QuickPassGuideActivity;
import me.garsavio.GarsavioYunqi.Activities.QuickPass.QuickPassMainActivity;
import me.garsavio.InfantApp.Activities.Clinic.ClinicHomePageActivity;
import me.garsavio.InfantApp.Activities.UserCenter.UserCenterActivity;
import me.garsavio.InfantApp.Activities.YuerTabHostActivity;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.YunqiApp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the start beyond the launch: first-run date, tabs, the Yunqi screens, guides, quick pass. */
public class StartJobsTest extends AppHarness {
    @Test
    public void firstRunDateIsStoredAndTheHomePageShowsItsSummaryAndNews() throws Exception {
        // On a first run, launch is expected to end on YuerTabHostActivity; any other screen makes
        // this cast throw.
        YuerTabHostActivity host = (YuerTabHostActivity) launch();
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DAY_OF_MONTH, -100);
        pickBirthday(born);
        // Dates are compared by day in the default time zone, so the time of day at which the date
        // was stored does not matter.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(born.getTime()), day.format(BabyInfoStore.getInstance(app).getBirthday()));
        String home = shown(host);
        assertTrue(home, home.contains("100天") && home.contains("新生儿抚触") && home.contains("母乳喂养的好处"));
        // This text must be missing now, because the second half of the test expects it to appear.
        assertFalse(home, home.contains("孕期营养"));

        // Choosing yj_button in this dialog leads to another date dialog. The same date is
        // entered, and the screen must then show the text that was missing before.
        host.showPayDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.yj_button).performClick();
        pickBirthday(born);
        home = shown(host);
        assertTrue(home, home.contains("[孕13周]离宝宝预产期还有25周多5天") && home.contains("孕期营养"));
    }

    /** The first run's date dialog, which can't be passed by, was answered: the baby was born today. */
    private void firstRunAnswered() {
        // Used in place of the dialog by tests that open screens directly and never see it.
        BabyInfoStore.getInstance(app).setBirthday(new Date());
    }

    @Test
    public void tabButtonsAndTheA0ExtraSwitchTabs() throws Exception {
        firstRunAnswered();
        ActivityController<YuerTabHostActivity> controller = Robolectric.buildActivity(YuerTabHostActivity.class).setup();
        YuerTabHostActivity host = controller.get();
        host.findViewById(R.id.tab_button_user).performClick();
        assertTrue(host.getCurrentActivity() instanceof UserCenterActivity);
        // The button of the current tab is disabled, and the other buttons stay enabled.
        assertFalse(host.findViewById(R.id.tab_button_user).isEnabled());
        assertTrue(host.findViewById(R.id.tab_button_home).isEnabled());
        // newIntent delivers onNewIntent to the running host; the a0 extra "2" must bring the
        // clinic tab to the front.
        controller.newIntent(new Intent().putExtra("a0", "2"));
        assertTrue(host.getCurrentActivity() instanceof ClinicHomePageActivity);
        assertFalse(host.findViewById(R.id.tab_button_ask).isEnabled());
    }

    @Test
    public void yunqiTabHostSwitchesTabsAndIndexListsTheDailyClinics() throws Exception {
        firstRunAnswered();
        TabHostActivity tabs = (TabHostActivity) open(new Intent(app, TabHostActivity.class));
        assertTrue(tabs.getCurrentActivity() instanceof IndexActivity2);
        tabs.findViewById(R.id.navigation_user_center_layout).performClick();
        assertTrue(tabs.getCurrentActivity() instanceof UserCenterActivity);
        assertTrue(tabs.findViewById(R.id.navigation_user_center_layout).isSelected());
        assertFalse(tabs.findViewById(R.id.navigation_ask_doc_layout).isSelected());

        settle();
        // The index texts come from the server's answers, which is why settle runs first; two
        // clinics must be listed and a third must not.
        String index = shown(open(new Intent(app, IndexActivity.class)));
        assertTrue(index, index.contains("儿科") && index.contains("营养科"));
        assertFalse(index, index.contains("骨科"));
    }

    @Test
    public void startGuidePagesToTheEndThenOpensTheTabHost() throws Exception {
        StartGuideActivity guide = (StartGuideActivity) open(new Intent(app, StartGuideActivity.class));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Pages are laid out side by side at multiples of the pager width, so with a width
                // of 360, page 2 is the child whose left edge is at 720.
                if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                    pager.getChildAt(i).performClick();
                    break;
                }
            }
            settle();
        }
        // A click on the last page finishes the guide, and the TabHostActivity it starts is the
        // one follow opens.
        assertTrue(guide.isFinishing());
        assertEquals(TabHostActivity.class, follow(guide).getClass());
    }

    @Test
    public void quickPassGuideLoadsTheInviteCodeThatTheMainScreenShows() throws Exception {
        QuickPassGuideActivity guide = (QuickPassGuideActivity) open(new Intent(app, QuickPassGuideActivity.class));
        TextView next = (TextView) guide.findViewById(R.id.guide_next);
        next.performClick();
        settle();
        next.performClick();
        settle();
        // After two clicks, the button must read quick_pass_start, and the third click starts the
        // main screen.
        assertEquals(app.getString(R.string.quick_pass_start), next.getText().toString());
        next.performClick();
        Activity main = follow(guide);
        assertEquals(QuickPassMainActivity.class, main.getClass());
        String code = ((TextView) main.findViewById(R.id.invite_code)).getText().toString();
        assertTrue(code, code.startsWith("yq"));
        assertTrue(server.requests().contains("GET /api/accounts/invite_info/"));

        // The code must be read from the server again.
        Activity opened = open(new Intent(app, QuickPassMainActivity.class));
        settle();
        assertEquals(code, ((TextView) opened.findViewById(R.id.invite_code)).getText().toString());
    }
}
