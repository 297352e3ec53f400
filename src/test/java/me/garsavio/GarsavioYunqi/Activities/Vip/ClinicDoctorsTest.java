/*
 * Checks the doctor and clinic screens from the user's side: the doctor's home page, rating a
 * doctor, the clinic order list and terms, and the infant app's clinic tab. Tests log in, reach a
 * screen by route() or an Intent, and click views. They then inspect the next started activity,
 * the latest dialog or toast, or the requests the test server recorded. nextScreen() reads the
 * class name of the next started activity for clicks that leave without follow(). The rating test
 * joins two screens: a remark posted for problem 1004 must later show among doctor d4's comments.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Collections;

import me.garsavio.Common.Activities.Clinic.DoctorClinicHomeActivity;
import me.garsavio.GarsavioYunqi.Activities.IndexActivity;
import me.garsavio.InfantApp.Activities.Clinic.ClinicHomePageActivity;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The doctor's home, rating a doctor, clinic orders and terms, and the infant app's clinic tab. */
public class ClinicDoctorsTest extends AppHarness {
    /** A fresh install: the store's singleton would keep an earlier test's collected doctors. */
    private String nextScreen() {
        // Takes the next entry from the started-activity queue, so each call consumes one; it
        // throws a NullPointerException when the click started nothing.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void doctorHomeCollectsAsksOffersThePhoneHoursAndOpensCommentsAndDetail() throws Exception {
        Activity login = logIn();
        // The route names doctor d1 through its a4 query parameter.
        DoctorClinicHomeActivity home = (DoctorClinicHomeActivity) route(login, "garsavio://common/clinic/doctor/home/?a4=d1");
        assertTrue(shown(home), shown(home).contains("王明") && shown(home).contains("主任医师/儿科") && shown(home).contains("宝宝两岁"));
        TextView collect = (TextView) home.findViewById(R.id.title_bar_right);
        // Collecting flips the title button's text to the cancel label and posts to the favor
        // endpoint.
        collect.performClick();
        settle();
        assertEquals("取消收藏", collect.getText().toString());
        assertTrue(server.requests().contains("POST /api/favor/doctor/"));

        // The left button leaves for the pay screen, while the right one only raises a dialog of
        // phone hours.
        home.findViewById(R.id.button_left).performClick();
        assertEquals(AskChoosedDocPayActivity.class.getName(), nextScreen());
        home.findViewById(R.id.button_right).performClick();
        settle();
        // The latest dialog must be showing and list a time such as 09:00; it is dismissed before
        // the next clicks.
        Dialog hours = ShadowDialog.getLatestDialog();
        assertTrue(hours.isShowing());
        assertTrue(texts(hours.getWindow().getDecorView()), texts(hours.getWindow().getDecorView()).contains("09:00"));
        hours.dismiss();

        home.findViewById(R.id.favor_area).performClick();
        Activity comments = follow(home);
        assertEquals(ClinicDoctorCommentDetailActivity.class, comments.getClass());
        home.findViewById(R.id.doctor_info).performClick();
        Activity detail = follow(home);
        assertTrue(shown(detail), shown(detail).contains("从事儿科临床工作二十年"));
    }

    @Test
    public void ratingADoctorAsksWhyForAMiddleRatingThenShowsAmongTheirComments() throws Exception {
        Activity login = logIn();
        ClinicRemarkActivity remark = (ClinicRemarkActivity) open(new Intent(app, ClinicRemarkActivity.class).putExtra("problemId", "1004"));
        ((RatingBar) remark.findViewById(R.id.ask_doc_remark_ratingBar)).setRating(3);
        remark.findViewById(R.id.ask_doc_remark_submit_textView).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.requests().contains("POST /api/problem/1004/remark/"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) remark.findViewById(R.id.ask_doc_remark_view_editText)).setText("回答很耐心");
        remark.findViewById(R.id.ask_doc_remark_submit_textView).performClick();
        settle();
        assertEquals(remark.getString(R.string.problem_assess_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isFinishing());

        // Doctor d4's comments must then include the reason text typed above.
        DoctorClinicHomeActivity home = (DoctorClinicHomeActivity) route(login, "garsavio://common/clinic/doctor/home/?a4=d4");
        home.findViewById(R.id.favor_area).performClick();
        Activity comments = follow(home);
        assertTrue(shown(comments), shown(comments).contains("回答很耐心"));
    }

    @Test
    public void clinicOrdersListTheUsersPhoneOrderAndTermsShowTheirPage() throws Exception {
        logIn();
        Activity orders = open(new Intent(app, ClinicOrdersListActivity.class));
        settle();
        assertTrue(shown(orders), shown(orders).contains("王明"));
        ListView list = (ListView) orders.findViewById(R.id.state_list);
        // Child 1 is clicked with position 1 and id 0; the started intent must carry problem 1004
        // and the phone flag set.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AskDoctorPaidProblemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1004", next.getStringExtra("problemId"));
        assertTrue(next.getBooleanExtra("isAskViaPhone", false));

        Activity terms = open(new Intent(app, ClinicTermsActivity.class));
        assertTrue(shown(terms).contains(terms.getString(R.string.clinic_declaration)));
        // The terms screen loads a page bundled in the app's assets into its web view.
        assertEquals("file:///android_asset/clinic_law.html", shadowOf((android.webkit.WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void infantClinicTabShowsTheBannerFiltersByTagAndOpensARow() throws Exception {
        open(new Intent(app, IndexActivity.class));
        settle();
        ClinicHomePageActivity tab = (ClinicHomePageActivity) open(new Intent(app, ClinicHomePageActivity.class));
        settle();
        ListView list = (ListView) tab.findViewById(R.id.list_view);
        View banner = list.getChildAt(0);
        // Descends through the last child of each nested group and takes the first ImageView it
        // meets as the banner; the loop ends only if such a view lies on that chain.
        while (!(banner instanceof ImageView)) {
            banner = ((ViewGroup) banner).getChildAt(((ViewGroup) banner).getChildCount() - 1);
        }
        assertTrue(((ImageView) banner).getDrawable() != null);
        assertTrue(shown(tab), shown(tab).contains("怀孕十二周需要做哪些产检"));

        // Counts the problem-list requests before filtering; picking a tag must add exactly one.
        int loads = Collections.frequency(server.requests(), "GET /api/clinic/problem/");
        tab.findViewById(R.id.title_bar_right).performClick();
        View tag = null;
        // Scans the dialog's touchable views and keeps the last one whose text is the tag followed
        // by a newline. If none matches, tag stays null and the click below throws.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            tag = texts(v).equals("产检\n") ? v : tag;
        }
        tag.performClick();
        settle();
        assertEquals(loads + 1, Collections.frequency(server.requests(), "GET /api/clinic/problem/"));
        assertTrue(shown(tab).contains("怀孕十二周需要做哪些产检"));
        // The item id at position 2 is read from the list's private mAdapter field, so the click
        // carries the same id a user tap would.
        list.performItemClick(list.getChildAt(2), 2, ((Adapter) ReflectionHelpers.getField(list, "mAdapter")).getItemId(2));
        Activity problem = follow(tab);
        assertTrue(shown(problem), shown(problem).contains("建议做NT检查和常规血尿检查"));
    }
}
