package me.garsavio.GarsavioYunqi.Activities.Vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity;
import me.garsavio.GarsavioYunqi.Activities.IndexActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioYunqi.View.RefreshableListView;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The clinic jobs: clinic problems, a clinic's doctor home, doctor lists, my doctors and my collects' rows. */
public class ClinicJobsTest extends AppHarness {
    private static final String CLINIC_PROBLEMS = "GET /api/clinic/problem/";

    private static String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static int count(String request) {
        return Collections.frequency(server.requests(), request);
    }

    private void logIn() throws Exception {
        Activity login = open(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        settle();
    }

    /** Taps the smallest touchable view of the screen that shows the text. */
    private static void tap(Activity screen, String text) throws InterruptedException {
        View best = null;
        for (View v : screen.getWindow().getDecorView().getTouchables()) {
            if (texts(v).contains(text) && (best == null || texts(v).length() < texts(best).length())) {
                best = v;
            }
        }
        best.performClick();
        settle();
    }

    private static RefreshableListView list(View page) {
        return (RefreshableListView) page.findViewById(R.id.state_list);
    }

    private static void pull(RefreshableListView list) throws InterruptedException {
        list.setSelection(0);
        settle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 350, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 650, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 650, 0));
        settle();
    }

    /** Taps the k-th row (0-based) as a user would; answers the extras of the screen it starts. */
    private static String tapRow(ListView list, int k) {
        list.performItemClick(list.getChildAt(k + 1), k + 1, 0);
        Intent next = shadowOf(app()).getNextStartedActivity();
        String extras = next.getComponent().getShortClassName();
        for (String key : next.getExtras().keySet()) {
            extras += " " + key + "=" + next.getExtras().get(key);
        }
        return extras;
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The index's clinic of that name, opened as a user would (the index lists the daily clinics once they came). */
    private ClinicProblemsActivity clinic(String name) throws Exception {
        open(new Intent(app, IndexActivity.class));
        settle();
        Activity index = open(new Intent(app, IndexActivity.class));
        tap(index, name);
        return (ClinicProblemsActivity) follow(index);
    }

    @Test
    public void clinicProblemsShowTheTagsAndTheListEachTagFiltersRefreshesAndOpens() throws Exception {
        ClinicProblemsActivity screen = clinic("儿科");
        RefreshableListView list = list(screen.findViewById(R.id.problem_list_view));
        View tag = screen.findViewById(R.id.tab_up_layout_2);
        assertTrue("tags leave room for the list", list.getHeight() > 5 * tag.getHeight() && tag.getHeight() > 0);
        String all = texts(list);
        assertTrue(all, all.indexOf("十个月宝宝咳嗽") >= 0 && all.indexOf("十个月宝宝咳嗽") < all.indexOf("宝宝两岁"));
        assertEquals("发烧", ((TextView) screen.findViewById(R.id.tab_up_textView_2)).getText().toString());

        tag.performClick();
        settle();
        assertTrue(texts(list).contains("宝宝两岁") && !texts(list).contains("十个月宝宝咳嗽"));
        int before = count(CLINIC_PROBLEMS);
        pull(list);
        assertEquals(before + 1, count(CLINIC_PROBLEMS));
        assertFalse("the tag stays", texts(list).contains("十个月宝宝咳嗽"));
        screen.findViewById(R.id.tab_up_layout_1).performClick();
        settle();
        assertEquals(all, texts(list));
        list.setSelection(list.getCount() - 1);
        settle();
        assertEquals("a short page ends the paging", before + 2, count(CLINIC_PROBLEMS));

        String opened = tapRow(list, 0);
        assertTrue(opened, opened.contains("AskDoctorPaidProblemActivity") && opened.contains("1002"));
    }

    @Test
    public void clinicHomeFromARowsPortraitShowsTheDoctorCollectsRemovesAndAsks() throws Exception {
        logIn();
        ClinicProblemsActivity problems = clinic("儿科");
        list(problems.findViewById(R.id.problem_list_view)).getChildAt(1).findViewById(R.id.portrait).performClick();
        ClinicHomeActivity home = (ClinicHomeActivity) follow(problems);
        assertTrue(shown(home), shown(home).contains("李静") && shown(home).contains("副主任医师/儿科") && shown(home).contains("十个月宝宝咳嗽"));

        TextView collect = (TextView) home.findViewById(R.id.title_bar_right);
        assertEquals("收藏", collect.getText().toString());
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
        assertEquals(AskChoosedDocPayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.reply_num).performClick();
        Activity answers = follow(home);
        assertTrue(shown(answers), shown(answers).contains("李静医生回复") && shown(answers).contains("十个月宝宝咳嗽"));
        home.findViewById(R.id.portrait).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(ClinicHomeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("d2", again.getStringExtra("doctorId"));
    }

    @Test
    public void clinicHomeReloadsTheDoctorAfterAFailedPage() throws Exception {
        ClinicHomeActivity home = (ClinicHomeActivity) open(new Intent(app, ClinicHomeActivity.class)
                .putExtra("doctorId", "d1").putExtra("doctorName", "王明").putExtra("clinic_no", 2));
        settle();
        String detail = "GET /api/clinic/doctor/d1/detail/";
        int loads = count(detail);
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
        home.findViewById(R.id.clinic_home_more).performClick();
        settle();
        server.start();
        assertEquals(home.getString(R.string.default_network_error), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.clinic_home_more).performClick();
        settle();
        assertEquals("the more row reloads the doctor", loads + 1, count(detail));
        assertTrue(shown(home), shown(home).contains("王明") && shown(home).contains("宝宝两岁"));
        int pages = count(CLINIC_PROBLEMS);
        home.findViewById(R.id.clinic_home_more).performClick();
        settle();
        assertEquals("then it loads more again", pages + 1, count(CLINIC_PROBLEMS));
    }
}
