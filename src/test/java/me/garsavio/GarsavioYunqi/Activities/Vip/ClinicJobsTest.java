/*
 * Drives the clinic screens through Robolectric against the harness's stub server and checks both
 * what the screens show and which requests reach the server. Each test opens screens the way a
 * user would, by tapping the index, rows, portraits and tags, and then follows the intents that
 * were started with the harness's open and follow helpers. Request checks compare the server's log
 * before and after a pull, a tag switch or a page, so each test reads its own baseline first.
 * tapRow and the portrait checks take the next started activity off the shadow's queue, so each
 * must run right after the click that starts it.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import me.garsavio.GarsavioYunqi.Activities.IndexActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.RefreshableListView;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The clinic jobs: clinic problems, a clinic's doctor home, doctor lists, my doctors and my collects' rows. */
public class ClinicJobsTest extends AppHarness {
    /**
     * The request-log entry for one clinic-problems page. It is counted before and after an action
     * to tell whether that action fetched a page.
     */
    private static final String CLINIC_PROBLEMS = "GET /api/clinic/problem/";

    /** A fresh install: the store's singleton would keep an earlier test's collected doctors. */
    private static int count(String request) {
        // Counts exact matches in the server's request log, so a different method or path counts
        // as zero. Callers compare differences, not absolute values, because earlier steps of the
        // same test also log requests.
        return Collections.frequency(server.requests(), request);
    }

    /** Taps the smallest touchable view of the screen that shows the text. */
    private static void tap(Activity screen, String text) throws InterruptedException {
        // The first touchable that shows the text is taken, and it is replaced only by one whose
        // collected text is strictly shorter. A container holding a tab and its siblings gathers
        // all their texts, so the tab itself wins.
        View best = null;
        for (View v : screen.getWindow().getDecorView().getTouchables()) {
            if (texts(v).contains(text) && (best == null || texts(v).length() < texts(best).length())) {
                best = v;
            }
        }
        // If no touchable shows the text, best stays null and this call throws, so the test fails
        // at the tap itself.
        best.performClick();
        settle();
    }

    /**
     * The clinic problem list, the doctor lists, my doctors and the recommends page all keep their
     * list under R.id.state_list, so one lookup serves them all. The cast fails if the view found
     * is another kind.
     */
    private static RefreshableListView list(View page) {
        return (RefreshableListView) page.findViewById(R.id.state_list);
    }

    /** Taps the k-th row (0-based) as a user would; answers the extras of the screen it starts. */
    private static String tapRow(ListView list, int k) {
        // the id that a tap passes: the wrapped adapter's, past the header
        list.performItemClick(list.getChildAt(k + 1), k + 1, ((Adapter) ReflectionHelpers.getField(list, "mAdapter")).getItemId(k + 1));
        // Taking the intent removes it from the shadow's queue, so a later call sees the next
        // start. If the tap started nothing, next is null and the following line throws.
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Callers only test the result with contains, so it does not matter whether the short name
        // keeps or drops the package. A typical result is the activity name followed by
        // problemId=1002.
        String extras = next.getComponent().getShortClassName();
        // Keys come in the Bundle's key-set order, which is not fixed, which is why callers never
        // compare the whole string.
        for (String key : next.getExtras().keySet()) {
            extras += " " + key + "=" + next.getExtras().get(key);
        }
        return extras;
    }

    /**
     * Gives the static helpers, such as tapRow, the running Robolectric application.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The index's clinic of that name, opened as a user would (the index lists the daily clinics once they came). */
    private ClinicProblemsActivity clinic(String name) throws Exception {
        // The first index and the settle give the daily clinics time to arrive. Only the second
        // index, created after they came, lists them and is tapped.
        open(new Intent(app, IndexActivity.class));
        settle();
        Activity index = open(new Intent(app, IndexActivity.class));
        tap(index, name);
        // The cast fails if the tap on the clinic name started some other screen.
        return (ClinicProblemsActivity) follow(index);
    }

    @Test
    public void clinicProblemsShowTheTagsAndTheListEachTagFiltersRefreshesAndOpens() throws Exception {
        ClinicProblemsActivity screen = clinic("儿科");
        RefreshableListView list = list(screen.findViewById(R.id.problem_list_view));
        View tag = screen.findViewById(R.id.tab_up_layout_2);
        // Needs a laid-out tag with a non-zero height and a list more than five tags tall. A
        // zero-height tag would make the first comparison pass trivially.
        assertTrue("tags leave room for the list", list.getHeight() > 5 * tag.getHeight() && tag.getHeight() > 0);
        String all = texts(list);
        // The first problem must be present and must come before the other one in the unfiltered
        // list.
        assertTrue(all, all.indexOf("十个月宝宝咳嗽") >= 0 && all.indexOf("十个月宝宝咳嗽") < all.indexOf("宝宝两岁"));
        assertEquals("发烧", ((TextView) screen.findViewById(R.id.tab_up_textView_2)).getText().toString());

        // The second tag filters the list down to the other problem.
        tag.performClick();
        settle();
        assertTrue(texts(list).contains("宝宝两岁") && !texts(list).contains("十个月宝宝咳嗽"));
        // The baseline is taken after the tag switch, so the pull is the first request counted
        // from it.
        int before = count(CLINIC_PROBLEMS);
        pull(list);
        assertEquals(before + 1, count(CLINIC_PROBLEMS));
        // The pull refetches under the chosen tag, so the filtered-out problem must not come back.
        assertFalse("the tag stays", texts(list).contains("十个月宝宝咳嗽"));
        screen.findViewById(R.id.tab_up_layout_1).performClick();
        settle();
        // Switching back to the first tag must restore exactly the text captured before any
        // filtering.
        assertEquals(all, texts(list));
        list.setSelection(list.getCount() - 1);
        settle();
        // Counted from the baseline, the pull is one request and scrolling to the end may add only
        // one more. Any further page request would make the count three.
        assertEquals("a short page ends the paging", before + 2, count(CLINIC_PROBLEMS));

        // Row 0 is the first data row; tapRow skips the header by itself.
        String opened = tapRow(list, 0);
        assertTrue(opened, opened.contains("AskDoctorPaidProblemActivity") && opened.contains("1002"));
    }

    @Test
    public void clinicHomeFromARowsPortraitShowsTheDoctorCollectsRemovesAndAsks() throws Exception {
        // Collecting a doctor posts for the user, so the test logs in first.
        logIn();
        ClinicProblemsActivity problems = clinic("儿科");
        // Child 0 is the list header, so child 1 is the first problem row. Its portrait opens that
        // row's doctor.
        list(problems.findViewById(R.id.problem_list_view)).getChildAt(1).findViewById(R.id.portrait).performClick();
        ClinicHomeActivity home = (ClinicHomeActivity) follow(problems);
        assertTrue(shown(home), shown(home).contains("李静") && shown(home).contains("副主任医师/儿科") && shown(home).contains("十个月宝宝咳嗽"));

        TextView collect = (TextView) home.findViewById(R.id.title_bar_right);
        assertEquals("收藏", collect.getText().toString());
        // Each click sends one request and flips the label: the first sends the favor post, the
        // second sends the remove post and the label returns.
        collect.performClick();
        settle();
        assertEquals(home.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        assertEquals("取消收藏", collect.getText().toString());
        assertTrue(server.requests().contains("POST /api/favor/doctor/"));
        collect.performClick();
        settle();
        assertEquals("收藏", collect.getText().toString());
        assertTrue(server.requests().contains("POST /api/favor/remove/"));

        home.findViewById(R.id.button_left).performClick();
        // Only the class of the started screen is checked. Taking it off the queue keeps the next
        // follow from seeing it.
        assertEquals(AskChoosedDocPayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.reply_num).performClick();
        Activity answers = follow(home);
        assertTrue(shown(answers), shown(answers).contains("李静医生回复") && shown(answers).contains("十个月宝宝咳嗽"));
        // The answers page's rows open the paid problem with the same id as the clinic list's
        // first row.
        assertTrue(tapRow(list(answers.findViewById(R.id.new_problems_layout)), 0).contains("problemId=1002"));
        home.findViewById(R.id.portrait).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(ClinicHomeActivity.class.getName(), again.getComponent().getClassName());
        // The portrait on the home page starts a new home for the same doctor, d2, the one the
        // row's portrait opened.
        assertEquals("d2", again.getStringExtra("doctorId"));
    }

    @Test
    public void clinicHomeReloadsTheDoctorAfterAFailedPage() throws Exception {
        ClinicHomeActivity home = (ClinicHomeActivity) open(new Intent(app, ClinicHomeActivity.class)
                .putExtra("doctorId", "d1").putExtra("doctorName", "王明").putExtra("clinic_no", 2));
        settle();
        String detail = "GET /api/clinic/doctor/d1/detail/";
        int loads = count(detail);
        // Keeps the base address, stops the server, and points the app's host property at that
        // address so that the next request fails with a network error.
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
        home.findViewById(R.id.clinic_home_more).performClick();
        settle();
        // The server is restarted before the asserts, so later requests reach it. The error toast
        // was already shown during the settle before this line.
        server.start();
        assertEquals(home.getString(R.string.default_network_error), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.clinic_home_more).performClick();
        settle();
        // After a failed load, the more row reloads the doctor's detail: exactly one more detail
        // request, and no page of problems yet.
        assertEquals("the more row reloads the doctor", loads + 1, count(detail));
        assertTrue(shown(home), shown(home).contains("王明") && shown(home).contains("宝宝两岁"));
        int pages = count(CLINIC_PROBLEMS);
        home.findViewById(R.id.clinic_home_more).performClick();
        settle();
        // Once the detail has loaded, the same row goes back to paging: one more problems request.
        assertEquals("then it loads more again", pages + 1, count(CLINIC_PROBLEMS));
    }

    /** The clinic tag of each doctor row, "name:tag". */
    private static String tags(ListView list) {
        String tags = "";
        // Starts at 1 to skip the header child. Only the children that are laid out are read, so
        // rows scrolled out of view are left out.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row gives its name, a colon and its trimmed tag, followed by a space. Two rows
            // give "A:x B:y ".
            tags += ((TextView) row.findViewById(R.id.doctor_name)).getText() + ":" + texts(row.findViewById(R.id.clinic_tag)).trim() + " ";
        }
        // The trim drops the trailing space. A list with only its header gives an empty string.
        return tags.trim();
    }

    @Test
    public void doctorListTabsAnswerTheMarksAndMyDoctorsShowTheirOwnClinics() throws Exception {
        logIn();
        Activity host = open(new Intent(app, MyDoctorActivity.class));
        // The router opens the doctor list from a url that carries the clinic number and name, and
        // any started activity can act as its host.
        UrlRouter.openUrl(host, "garsavio://common/clinic/doctors/?clinic_no=2&clinic_name=儿科");
        ClinicDoctorListActivity doctors = (ClinicDoctorListActivity) follow(host);
        assertEquals("王明:儿科 李静:儿科", tags(list(doctors.findViewById(R.id.doctor_list_all))));
        String opened = tapRow(list(doctors.findViewById(R.id.doctor_list_all)), 0);
        // A doctor-list row opens DoctorClinicHomeActivity, passing the doctor's id under the key
        // a4.
        assertTrue(opened, opened.contains("DoctorClinicHomeActivity") && opened.contains("a4=d1"));
        // Tabs are chosen by their visible text. Each tab has its own list id, so each assert
        // reads the list for its own tab.
        tap(doctors, "推荐医生");
        assertEquals("王明:儿科", tags(list(doctors.findViewById(R.id.doctor_list_good))));
        tap(doctors, "快速回复");
        assertEquals("王明:儿科 李静:儿科", tags(list(doctors.findViewById(R.id.doctor_list_quick))));

        // Collects two doctors through each home page's title button. Each home is a fresh
        // activity, so each click is a first click, which collects.
        for (String id : new String[] { "d1", "d3" }) {
            Activity home = open(new Intent(app, ClinicHomeActivity.class).putExtra("doctorId", id));
            settle();
            home.findViewById(R.id.title_bar_right).performClick();
            settle();
        }
        MyDoctorActivity mine = (MyDoctorActivity) open(new Intent(app, MyDoctorActivity.class));
        settle();
        // getRootView widens the search to the whole window, so list() finds the state list
        // wherever the page placed it.
        ListView rows = list(mine.findViewById(R.id.state_list_layout).getRootView());
        // My doctors shows only the collected doctors, each with the tag of its own clinic, which
        // need not match the clinic opened earlier.
        assertEquals("王明:儿科 张慧:妇产科", tags(rows));
        opened = tapRow(rows, 0);
        assertTrue(opened, opened.contains("ClinicHomeActivity") && opened.contains("doctorId=d1"));

        Activity recommends = open(new Intent(app, ClinicDocRecommendsActivity.class).putExtra("clinic_no", 1).putExtra("clinic_name", "妇产科"));
        settle();
        // The recommends page for clinic 1 must show that clinic's doctor and no doctor from
        // clinic 2.
        assertTrue(shown(recommends), shown(recommends).contains("妇产科推荐医生") && shown(recommends).contains("张慧") && !shown(recommends).contains("王明"));
        list(recommends.getWindow().getDecorView()).getChildAt(1).findViewById(R.id.portrait).performClick();
        assertEquals("d3", shadowOf(app).getNextStartedActivity().getStringExtra("doctorId"));
    }

    private static int times(String text, String part) {
        // split with limit -1 keeps the trailing empty strings, so the number of pieces minus one
        // is the number of occurrences: "xab ab" split on "ab" gives "x", " " and "", which is 2.
        // part is read as a regex.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void myCollectsFirstRowOpensThatRowAndAPullShowsNoRowTwice() throws Exception {
        logIn();
        // Collects two problems through the title button of each one's detail page, each opened
        // fresh from a url.
        for (String id : new String[] { "1001", "1002" }) {
            Activity host = open(new Intent(app, MyDoctorActivity.class));
            UrlRouter.openUrl(host, "garsavio://common/problem/detail/others/?a1=" + id);
            Activity problem = follow(host);
            problem.findViewById(R.id.title_bar_right).performClick();
            settle();
        }
        MyCollectsActivity collects = (MyCollectsActivity) open(new Intent(app, MyCollectsActivity.class));
        settle();
        // The list is reached through the activity's pageView field by reflection.
        RefreshableListView list = ((PullToRefreshListView) ReflectionHelpers.getField(collects, "pageView")).getListView();
        assertEquals(1, times(texts(list), "宝宝两岁"));
        String opened = tapRow(list, 0);
        // The first row is the problem with id 1001, and tapping it opens that problem's screen.
        assertTrue(opened, opened.contains("AskDoctorPaidProblemActivity") && opened.contains("problemId=1001"));

        pull(list);
        // A pull followed by paging to the end must not append rows already shown, so each problem
        // must appear exactly once.
        list.setSelection(list.getCount() - 1);
        settle();
        String rows = texts(list);
        assertTrue(rows, times(rows, "宝宝两岁") == 1 && times(rows, "十个月宝宝咳嗽") == 1);
    }
}
