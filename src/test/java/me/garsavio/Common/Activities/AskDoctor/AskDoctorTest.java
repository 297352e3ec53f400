/*
 * Drives the ask-a-doctor screens end to end under Robolectric against the inherited stub server,
 * then checks both what the screens show and what the server stored or logged. The static helpers
 * reach into the server's state object by reflection to read or seed problems, favourites and
 * orders. count() measures requests against a mark taken before the action under test. The input
 * helpers type, attachPhoto and recordVoice act like a user on whichever screen they get, so tests
 * call them in a person's order: pick a patient, type, attach, then submit.
 */
package me.garsavio.Common.Activities.AskDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.Common.span.LinkClickSpan;
import me.garsavio.GarsavioYunqi.Activities.AskDoctor.AskDocResponseActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.UserCenterActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The ask-a-doctor jobs: new question, my and others' questions, history, search, links, orders. */
public class AskDoctorTest extends AppHarness {
    /** The problem as the stub server keeps it (its detail answer for the owner). */
    private static Object problem(String id) {
        // Reads the server's state field by reflection and asks it for the problem as seen by the
        // same user name the tests log in with. The raw result is only turned into a string for
        // contains checks.
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(server, "state"), "problemDetail",
                ClassParameter.from(String.class, "13800000001"), ClassParameter.from(String.class, id));
    }

    /** The user's collected problems as the stub server keeps them. */
    private static Object favors() {
        // Same reflective route as problem(), with the kind "problem" and the fixed long arguments
        // 0 and 20; the tests compare its string form, and an empty list prints as "[]".
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(server, "state"), "favorList",
                ClassParameter.from(String.class, "13800000001"), ClassParameter.from(String.class, "problem"),
                ClassParameter.from(long.class, 0L), ClassParameter.from(long.class, 20L));
    }

    /** How often the stub server got this request since the mark (its count of requests then). */
    private static int count(int mark, String request) {
        // Only the tail after the mark is searched, so requests from logging in or earlier steps
        // don't count. With mark 5 and eight logged requests, only the last three are looked at. A
        // mark larger than the log's size would make subList throw.
        List<String> requests = server.requests();
        return Collections.frequency(requests.subList(mark, requests.size()), request);
    }

    /**
     * Takes the same path a user does: tap the fake field, fill the real EditText, press finish,
     * then settle before the caller inspects the screen. Each call adds one message, so two calls
     * leave two separate lines in the conversation.
     */
    private static void type(Activity screen, String text) throws InterruptedException {
        screen.findViewById(R.id.edit_text_fake).performClick();
        ((EditText) screen.findViewById(R.id.edit_text)).setText(text);
        screen.findViewById(R.id.finish_edit).performClick();
        settle();
    }

    /** Adds a photo as the camera hands it back: a small picture file in onActivityResult. */
    private void attachPhoto(Activity screen) throws Exception {
        // The second button of the source dialog is the one whose started activity is then
        // answered. The PNG is written and closed before receiveResult, so the file is complete
        // when the screen reads the returned Uri. getNextStartedActivity also removes that intent
        // from the queue, so a second call answers its own request.
        screen.findViewById(R.id.add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_button2).performClick();
        File photo = File.createTempFile("photo", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(app).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Records a voice clip: the recorder's file gets a few bytes before the finish button. */
    private static void recordVoice(Activity screen) throws Exception {
        // Storage is reported mounted before the recorder dialog opens. Then the dialog's private
        // path field gives the file it records to. An AMR header is written there so the clip
        // isn't empty when finish is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(R.id.add_audio).performClick();
        Dialog recorder = ShadowDialog.getLatestDialog();
        try (FileOutputStream out = new FileOutputStream((String) ReflectionHelpers.getField(recorder, "path"))) {
            out.write("#!AMR\n".getBytes());
        }
        recorder.findViewById(R.id.finish_record).performClick();
        settle();
    }

    @Test
    public void newQuestionWithTextPhotoVoiceAndPatientIsCreated() throws Exception {
        // The mine route with no problem id opens an empty new question.
        Activity screen = route(logIn(), "garsavio://common/problem/detail/mine/");
        screen.findViewById(R.id.patient_profile_info_layout).performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        String rows = texts(picker.getWindow().getDecorView());
        // (?s) lets the dot cross line breaks, and [^\n]* accepts any rest of a patient row. This
        // fixes only the order: two patients, then the add entry.
        assertTrue(rows, rows.matches("(?s).*豆豆, 男, [^\n]*\n豆豆妈妈, 女, [^\n]*\n＋ 添加就诊人\n.*"));
        ListView patients = (ListView) picker.findViewById(R.id.list_view);
        // Position 1 is the second row, so the mother becomes the patient, as the next check
        // shows.
        patients.performItemClick(patients.getChildAt(1), 1, 1);
        assertTrue(shown(screen), shown(screen).contains("豆豆妈妈,  女"));

        type(screen, "宝宝咳嗽");
        // Submitting after only the short first message must be refused with a dialog. The second
        // type() then adds to the text already entered rather than replacing it.
        screen.findViewById(R.id.title_bar_right).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("过于简略"));
        type(screen, "三天了，晚上更厉害");

        attachPhoto(screen);
        recordVoice(screen);
        screen.findViewById(R.id.title_bar_right).performClick();
        settle();
        // Submitting opens a choice dialog; commit_free is pressed, and only after that does an
        // answer screen follow.
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_free).performClick();
        Activity answer = follow(screen);
        assertTrue(shown(answer), shown(answer).contains("您的问题已提交"));
        String conversation = shown(screen);
        assertTrue(conversation, conversation.contains("刚刚\n宝宝咳嗽\n三天了，晚上更厉害\n化验单\n时长1秒"));
        String created = problem(((MineProblemDetailActivity) screen).problemId).toString();
        // The stored content keeps the order text, image, audio, and uploaded files get server
        // paths under images/upload/ and audio/upload/.
        assertTrue(created, created.contains("{\"type\":\"text\",\"text\":\"三天了，晚上更厉害\"},{\"type\":\"image\",\"file\":\"images/upload/"));
        assertTrue(created, created.contains("{\"type\":\"audio\",\"file\":\"audio/upload/"));
    }

    @Test
    public void myQuestionShowsRepliesCopiesAndAppends() throws Exception {
        Activity from = logIn();
        // The mark is taken after logging in, so the count at the end sees only this screen's
        // requests.
        int mark = server.requests().size();
        MineProblemDetailActivity screen = (MineProblemDetailActivity) route(from, "garsavio://common/problem/detail/mine/?a1=1004&status=6");
        String shownText = shown(screen);
        assertTrue(shownText, shownText.contains("八个月宝宝不爱吃辅食怎么办？") && shownText.contains("换着花样做，少量多次，不要强迫进食。"));
        ListView list = screen.pullToRefreshList.getListView();
        // Position 2 of the list is the question row; item 0 of its long-press menu copies the
        // question text to the clipboard.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("八个月宝宝不爱吃辅食怎么办？", ((ClipboardManager) app.getSystemService("clipboard")).getText().toString());

        type(screen, "谢谢医生，试过了还是不吃");
        attachPhoto(screen);
        attachPhoto(screen);
        screen.findViewById(R.id.title_bar_right).performClick();
        Activity answer = follow(screen);
        assertTrue(shown(answer), shown(answer).contains("补充内容已提交"));
        String appended = problem("1004").toString();
        assertTrue(appended, appended.contains("{\"type\":\"text\",\"text\":\"谢谢医生，试过了还是不吃\"}"));
        // the two photos of one upload batch each keep their own uploaded file
        Matcher files = Pattern.compile("\"file\":\"(images/upload/[^\"]+)\"").matcher(appended);
        assertTrue(appended, files.find());
        String first = files.group(1);
        // Two matches are needed, and the second file name must differ from the first.
        assertTrue(appended, files.find() && !first.equals(files.group(1)));
        assertTrue(shown(screen).contains("刚刚\n谢谢医生，试过了还是不吃"));
        // the detail is one request with no further pages: appending does not reload it
        assertEquals(1, count(mark, "GET /api/problem/1004/detail/"));
    }

    @Test
    public void othersQuestionIsCollectedAndUncollected() throws Exception {
        // The others route with a1 opens someone else's problem, where the title bar's right
        // button toggles collecting.
        Activity screen = route(logIn(), "garsavio://common/problem/detail/others/?a1=1002");
        TextView button = (TextView) screen.findViewById(R.id.title_bar_right);
        assertTrue(shown(screen), shown(screen).contains("多喝水，拍背排痰，注意观察呼吸和精神状态。"));
        assertEquals("收藏", button.getText().toString());
        button.performClick();
        settle();
        assertEquals("取消收藏", button.getText().toString());
        assertTrue(favors().toString().contains("problem_id=1002"));
        button.performClick();
        settle();
        assertEquals("收藏", button.getText().toString());
        // After uncollecting, the server's list is empty again, so nothing from collecting is left
        // behind.
        assertEquals("[]", favors().toString());
    }

    @Test
    public void historyPagesRefreshesDeletesAndOpens() throws Exception {
        Activity from = logIn();
        // The new problem is created straight in the server state, with no screen involved. Its id
        // is read back from the returned map so the reply and delete steps can aim at it.
        Map form = new HashMap();
        form.put("title", "儿科");
        form.put("clinic_no", "2");
        form.put("content", "[{\"type\":\"text\",\"text\":\"宝宝出牙发烧正常吗\"}]");
        String id = (String) ((Map) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(server, "state"), "createProblem",
                ClassParameter.from(String.class, "13800000001"), ClassParameter.from(Map.class, form))).get("id");
        // The mark comes after seeding, so only requests from opening the history are counted.
        int mark = server.requests().size();
        Activity screen = route(from, "garsavio://common/problem/history/");
        String rows = shown(screen);
        assertTrue(rows, rows.contains("儿科\n刚刚\n儿科\n等待回答\n") && rows.contains("营养科\n已回答"));
        // the first page is short, so reaching its end asked for the next one, which is empty
        assertEquals(2, count(mark, "GET /api/problem/"));

        // The reply is added on the server only; the list learns of it only through the pull-down
        // below.
        server.replyToProblem(id, "d1", "出牙期低烧常见");
        ListView list = ((ProblemHistoryActivity) screen).pullToRefreshList.getListView();
        // A drag from y 10 to y 400 at x 50, that is 390 pixels down, pulls the list to refresh.
        // Each event carries its action and its y.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 50, touch[1], 0));
        }
        settle();
        assertTrue(shown(screen), shown(screen).contains("儿科\n刚刚\n儿科\n新回复"));

        // Position 1 with id 0: the list has a header at position 0, so rows sit one place after
        // their item index. The newest problem is the first item.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shown(screen), !shown(screen).contains("儿科\n刚刚") && shown(screen).contains("营养科"));
        assertTrue(server.requests().contains("POST /api/problem/" + id + "/delete/"));

        int last = ((ProblemHistoryActivity) screen).items.size() - 1;
        // The same header offset: the last item is at position last + 1.
        list.performItemClick(null, last + 1, last);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("1004", opened.getStringExtra("problemId"));
    }

    @Test
    public void explanationLinksInRepliesOpenTheirPopups() throws Exception {
        // The five links cover three known kinds that open popups, one kind that only shows a
        // toast, and an ordinary web link.
        server.replyToProblem("1003", "d3", "可能是<a href=\"garsavio://0/3/%E5%A6%8A%E9%AB%98%E7%97%87\">妊高症</a>，"
                + "查<a href=\"garsavio://3/2/x\">尿常规</a>，补<a href=\"garsavio://2/1/x\">叶酸</a>，"
                + "<a href=\"garsavio://1/2/x\">头晕</a>，看<a href=\"http://example.org/a\">这里</a>");
        Activity screen = route(logIn(), "garsavio://common/problem/detail/others/?a1=1003");
        TextView reply = null;
        // The reply view is found by its text among the touchable views; if none matched, reply
        // would stay null and the next line would fail.
        for (View view : screen.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("可能是")) {
                reply = (TextView) view;
            }
        }
        Spanned text = (Spanned) reply.getText();
        // The loop below takes for granted that the spans come back in the order the links appear
        // in the text.
        LinkClickSpan[] links = text.getSpans(0, text.length(), LinkClickSpan.class);
        String[] popups = {"妊娠期高血压\n别名:妊高症\n孕20周后血压升高", "尿常规\n别名:尿液分析", "叶酸片\n别名:斯利安\n功效主治:\n孕前及孕早期补充"};
        for (int i = 0; i < 3; i++) {
            links[i].onClick(reply);
            settle();
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(texts(popup.getWindow().getDecorView()), texts(popup.getWindow().getDecorView()).startsWith(popups[i]));
            // Each popup is closed before the next link is tapped, so getLatestDialog always
            // returns the popup just opened.
            popup.findViewById(R.id.ask_doc_problem_content_pup_top_close_imageView).performClick();
        }
        links[3].onClick(reply);
        assertEquals("暂时无法提供该症状的详细信息", ShadowToast.getTextOfLatestToast());
        links[4].onClick(reply);
        // A web link first asks for confirmation, and only the positive button starts the viewer
        // with the link's address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("http://example.org/a", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchListsMatchingQuestionsAndFallsBackToTheWeb() throws Exception {
        Activity from = logIn();
        ActivityNavigator.startProblemSearch(from, "宝宝");
        Activity search = follow(from);
        String found = shown(search);
        assertTrue(found, found.contains("Q: 宝宝两岁，发烧39度，需要去医院吗？") && found.contains("Q: 十个月宝宝咳嗽有痰怎么办？"));
        assertTrue(found, !found.contains("怀孕十二周"));
        ListView results = ((CheckupListView) ReflectionHelpers.getField(search, "resultsView")).getListView();
        // Results are matched by their text; the second row here is problem 1002.
        results.performItemClick(results.getChildAt(1), 1, 1);
        assertEquals("1002", shadowOf(app).getNextStartedActivity().getStringExtra("problemId"));

        // A query with no matching question shows the web results view instead, after the search
        // request has still gone to the server.
        ActivityNavigator.startProblemSearch(search, "骨折");
        search = follow(search);
        assertTrue(search.findViewById(R.id.baidu_view).isShown());
        assertTrue(server.requests().contains("GET /api/problem/search/"));
    }

    @Test
    public void phoneOrdersOpenPaymentOrTheOrder() throws Exception {
        Activity from = logIn();
        // Adds an unpaid phone order with doctor d2 and a callback number to the server state, to
        // sit beside the orders already there.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(server, "state"), "orderPhoneCall",
                ClassParameter.from(String.class, "13800000001"), ClassParameter.from(String.class, "d2"),
                ClassParameter.from(String.class, "2013-02-01"), ClassParameter.from(String.class, "14:00"),
                ClassParameter.from(String.class, "13900000000"));
        Activity screen = route(from, "garsavio://common/problem/phone_orders");
        String orders = shown(screen);
        assertTrue(orders, orders.contains("王明\n主任医师/儿科\n2013-01-20 10:00") && orders.contains("李静\n副主任医师/儿科\n尚未付款"));
        ListView list = ((PhoneOrdersListActivity) screen).pullToRefreshList.getListView();
        // Position 2 with id 1 is the unpaid order, which leads to payment carrying its doctor and
        // phone. Position 1 with id 0 is a booked order, which leads to its problem.
        list.performItemClick(null, 2, 1);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertTrue(pay.getComponent().getClassName().endsWith(".PaymentActivity"));
        assertEquals("d2", pay.getStringExtra("doctorId"));
        assertEquals("13900000000", pay.getStringExtra("phone"));
        list.performItemClick(null, 1, 0);
        assertEquals("1004", shadowOf(app).getNextStartedActivity().getStringExtra("problemId"));
    }

    @Test
    public void answerScreenShowsTheReplyAndOpensTheUserCenter() throws Exception {
        // The response extra is HTML: the br tag must become a line break on screen.
        Activity screen = open(new Intent(app, AskDocResponseActivity.class).putExtra("response", "您的问题已提交<br/>医生将尽快回复"));
        assertTrue(shown(screen), shown(screen).startsWith("您的问题已提交\n医生将尽快回复\n"));
        screen.findViewById(R.id.corner).performClick();
        assertEquals(UserCenterActivity.class, follow(screen).getClass());
    }
}
