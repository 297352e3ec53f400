/*
 * Runs paid questions end to end: log in, open the new-question screen from the clinic tab, pick
 * or add a patient, type, attach an image, submit through the commit dialog, and pay by wap page,
 * balance or typed payment. serverSide reads the stub's JSON with the app session's cookie, so the
 * asserts see what the app actually stored, not only what it shows. payAndReturn stands in for
 * leaving to the wap page and coming back by pausing and resuming the pay screen after the stub
 * has, or has not, marked the order paid. The tests rely on the stub's per-user data, such as each
 * user's free questions and balance.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity;
import me.garsavio.GarsavioYunqi.Activities.Payment.PayViaWapActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.AddUserBalanceActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.InfantApp.Activities.Clinic.ClinicHomePageActivity;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paid questions: writing one from the clinic tab, its commit choices, paying, and what follows. */
public class PaidQuestionsTest extends AppHarness {
    /**
     * Long enough to pass the length check that turns away the shorter text in the first test.
     */
    private static final String QUESTION = "宝宝两岁，发烧两天了，最高39度，要去医院吗？";

    /** The session is a singleton: what runs next starts logged out, as a fresh install does. */
    private Activity logIn(String user, String password) throws Exception {
        Activity login = open(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The click sends the login request, and the settle lets its answer arrive before the
        // session is checked.
        login.findViewById(R.id.login_button).performClick();
        settle();
        // A rejected user or password fails here, not later at some unrelated step.
        assertTrue(SessionManager.getInstance(app).isLoggedIn());
        return login;
    }

    /** The clinic tab's input row opens the paid new-question screen. */
    private AskDoctorPaidProblemActivity newQuestion() throws Exception {
        ClinicHomePageActivity clinic = (ClinicHomePageActivity) open(new Intent(app, ClinicHomePageActivity.class));
        ListView list = (ListView) clinic.findViewById(R.id.list_view);
        // A position equal to the header count is the first adapter row, which is the input row. A
        // null view is enough for the list's click listener.
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, list.getItemIdAtPosition(row));
        return (AskDoctorPaidProblemActivity) follow(clinic);
    }

    /** The patient row: the user's patients load into the picker, the first one shown meanwhile. */
    private static ListView patientPicker(AskDoctorProblemActivity screen) throws InterruptedException {
        screen.findViewById(R.id.no_patient_profile_info_layout).performClick();
        settle();
        // The picker dialog is a field of the screen and is read directly. It exists only after
        // the click above.
        return (ListView) screen.patientProfileDialog.findViewById(R.id.list_view);
    }

    private static void type(AskDoctorProblemActivity screen, String text) {
        // The fake field opens the real editor, and finish_edit hands the typed text back to the
        // screen.
        screen.findViewById(R.id.edit_text_fake).performClick();
        ((EditText) screen.findViewById(R.id.edit_text)).setText(text);
        screen.findViewById(R.id.finish_edit).performClick();
    }

    /** Adds an image as the gallery hands it back: a picture file under the data uri. */
    private void addImage(AskDoctorProblemActivity screen) throws Exception {
        screen.findViewById(R.id.add_image).performClick();
        // The dialog's first button starts the system pick, which is then taken off the queue and
        // answered below.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_button1).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The nanoTime suffix gives each call its own file, so two images in one run do not
        // overwrite each other.
        File picture = new File(app.getExternalCacheDir(), "picked" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivered as a successful result whose data is the file's uri, the same shape a gallery
        // pick returns.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Title bar "提交内容": pending files are uploaded, then the commit dialog opens. */
    private static void submit(AskDoctorProblemActivity screen) throws InterruptedException {
        screen.findViewById(R.id.title_bar_right).performClick();
        settle();
    }

    /** Writes a question and commits it in the way the commit dialog's choice names. */
    private AskDoctorPaidProblemActivity ask(String text, int choice) throws Exception {
        AskDoctorPaidProblemActivity screen = newQuestion();
        type(screen, text);
        submit(screen);
        // choice is a view id in the commit dialog, for example R.id.commit_free or
        // R.id.commit_good_doc.
        screen.commitDialog.findViewById(choice).performClick();
        settle();
        return screen;
    }

    /**
     * Orders, goes to the Alipay page (which opens) and comes back to the pay screen, which asks the
     * server; paid: the test's own call marks the order paid meanwhile.
     */
    private static void payAndReturn(ActivityController<? extends Activity> payScreen, int payButton, boolean paid) throws Exception {
        payScreen.get().findViewById(payButton).performClick();
        settle();
        // The pay button must start the wap page. Taking that intent off the queue leaves the next
        // start for the caller to read.
        assertEquals(PayViaWapActivity.class.getName(), shadowOf(payScreen.get()).getNextStartedActivity().getComponent().getClassName());
        // When paid, the current order id is passed and the stub must report it marked. Otherwise
        // no order id is passed and the stub must report that nothing was marked.
        assertEquals(paid, server.markOrderPaid(paid ? AliPayActivity.getOrderId() : ""));
        // Pausing and resuming stands in for coming back from the wap page. On resume the screen
        // asks the server about the order.
        payScreen.pause().resume();
        settle();
    }

    /** The question as the stub server keeps it, read with the app's session. */
    private String serverSide(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        // The session cookie makes the stub answer for the logged-in user, for example that user's
        // balance or orders.
        c.setRequestProperty("Cookie", SessionManager.getInstance(app).getCookie());
        InputStream in = c.getInputStream();
        // The \A delimiter makes the whole stream a single token. An empty body would throw
        // instead of returning.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // Reparsing and printing again gives compact JSON, so checks such as "\"paid_amount\":6"
        // match whatever spacing the stub used.
        return new JSONTokener(body).nextValue().toString();
    }

    @Test
    public void questionWithTextImageAndPatientKeepsItsDraftAndGoesFreeToRelatedInfoAndSimilarProblems() throws Exception {
        logIn("13800000001", "123456");
        AskDoctorPaidProblemActivity screen = newQuestion();
        ListView patients = patientPicker(screen);
        // Position 1 is passed as both position and id, as the picker expects.
        patients.performItemClick(null, 1, 1);
        assertTrue(shown(screen), shown(screen).contains("豆豆妈妈"));
        type(screen, "发烧两天");
        submit(screen);
        assertTrue(shown(screen).contains("发烧两天"));
        // A text this short is not committed: it stays on the screen and an alert opens.
        assertTrue("too short", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        type(screen, QUESTION);
        // The screen is left without submitting, so the text and the image remain only as a draft.
        addImage(screen);

        AskDoctorPaidProblemActivity again = newQuestion();
        // A second new-question screen must bring the draft back before anything is submitted.
        assertTrue("the draft comes back", shown(again).contains(QUESTION));
        submit(again);
        // Submitting first uploads the pending image, and only then does the commit dialog open.
        assertTrue(server.requests().contains("POST /files/upload/"));
        assertTrue("commit dialog", again.commitDialog.isShowing());
        again.commitDialog.findViewById(R.id.commit_free).performClick();
        settle();
        Activity done = follow(again);
        assertTrue(shown(done), shown(done).contains("您的问题已提交"));
        String problemId = ((AskDocPaidResponseActivity) done).problemId;
        String asked = serverSide("/api/problem/" + problemId + "/detail/");
        // The stored problem must hold the text, an image and the chosen patient's nickname.
        assertTrue(asked, asked.contains(QUESTION) && asked.contains("image") && asked.contains("豆豆妈妈"));

        done.findViewById(R.id.related_info).performClick();
        Activity related = follow(done);
        assertTrue(shown(related), shown(related).contains("小儿感冒") && shown(related).contains("宝宝两岁，发烧39度，需要去医院吗？"));
        ListView rows = ((RelatedInfoActivity) related).stateView.getListView();
        // Position 7 is passed as both position and id and opens the similar-problems screen.
        rows.performItemClick(null, 7, 7);
        Activity similar = follow(related);
        assertTrue(similar instanceof SimilarProblemsActivity);
        assertTrue(shown(similar), shown(similar).contains("宝宝两岁，发烧39度，需要去医院吗？"));
    }

    @Test
    public void pastTheFreeLimitTheAnswerOffersTheAccelerateDialogAndTheBalancePays() throws Exception {
        logIn("13800000002", "654321");
        // setup runs create, start and resume, so the top-up screen is live before the amount is
        // typed.
        ActivityController<AddUserBalanceActivity> topUp = Robolectric.buildActivity(AddUserBalanceActivity.class).setup();
        ((EditText) topUp.get().findViewById(R.id.edit_price_text)).setText("20");
        // The top-up order is marked paid, so returning starts the success screen, which is
        // checked next.
        payAndReturn(topUp, R.id.pay_via_wap_default, true);
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("AddUserBalanceSuccessActivity"));

        Activity first = follow(ask("宝宝十个月，咳嗽有痰三天了，怎么办？", R.id.commit_free));
        // This user's first free question leaves the pay button hidden.
        assertFalse("within the free limit", first.findViewById(R.id.pay).isShown());
        AskDocPaidResponseActivity done = (AskDocPaidResponseActivity) follow(ask(QUESTION, R.id.commit_free));
        // The second free question is past the limit, so the response screen offers to pay.
        assertTrue(shown(done), shown(done).contains("免费提问名额已用完"));
        done.findViewById(R.id.pay).performClick();
        assertTrue(done.dialog.isShowing());
        done.dialog.findViewById(R.id.wait_layout).performClick();
        assertFalse("waiting closes it", done.dialog.isShowing());
        done.findViewById(R.id.pay).performClick();
        // The fourth price choice starts AskDoctorPayActivity. That intent is opened by hand below
        // because Robolectric does not start it.
        done.dialog.findViewById(R.id.support_price_4).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        AskDoctorPayActivity payScreen = (AskDoctorPayActivity) open(pay);
        settle();
        assertTrue(shown(payScreen), shown(payScreen).contains("20"));
        payScreen.findViewById(R.id.pay_with_balance).performClick();
        settle();
        assertTrue(payScreen.isFinishing());
        // Paying 6 from the 20 just topped up leaves 14, and the problem records 6 as paid.
        assertTrue(serverSide("/api/clinic/balance/").contains("14"));
        assertTrue(serverSide("/api/problem/" + done.problemId + "/detail/").contains("\"paid_amount\":6"));
        // The pay screen was opened directly, so its result is handed back to the response screen
        // by hand, which then hides the pay button.
        shadowOf(done).receiveResult(pay, shadowOf(payScreen).getResultCode(), null);
        assertFalse("paid: the button goes", done.findViewById(R.id.pay).isShown());
    }

    @Test
    public void goodDoctorPaymentStaysUnpaidUntilTheOrderIsMarkedPaid() throws Exception {
        logIn("13800000001", "123456");
        // The good-doctor choice starts the typed-payment screen for this question.
        AskDoctorPaidProblemActivity asked = ask("宝宝三个月，晚上总是哭闹，睡不踏实", R.id.commit_good_doc);
        Intent payIntent = shadowOf(app).getNextStartedActivity();
        ActivityController<AskDoctorTypePayActivity> pay = Robolectric.buildActivity(AskDoctorTypePayActivity.class, payIntent).setup();
        settle();
        // The typed payment shows a price of 6 and its pay button is enabled before any attempt.
        assertTrue(shown(pay.get()), shown(pay.get()).contains("6元") && pay.get().findViewById(R.id.type_pay_button).isEnabled());

        payAndReturn(pay, R.id.type_pay_button, false);
        // An unpaid order keeps the pay dialog open and the screen alive, and the problem records
        // 0 as paid.
        assertTrue("not confirmed", pay.get().payDialog.isShowing());
        assertFalse(pay.get().isFinishing());
        String problem = "/api/problem/" + asked.problemId + "/detail/";
        assertTrue(serverSide(problem).contains("\"paid_amount\":0"));
        // The dialog is closed so that the second attempt starts from the plain pay screen.
        pay.get().payDialog.findViewById(R.id.type_pay_dialog_close).performClick();

        payAndReturn(pay, R.id.type_pay_button, true);
        assertTrue(pay.get().isFinishing());
        // Once the order is paid, the screen finishes with RESULT_OK and the problem records the
        // full 6.
        assertEquals(Activity.RESULT_OK, shadowOf(pay.get()).getResultCode());
        assertTrue(serverSide(problem).contains("\"paid_amount\":6"));
    }

    @Test
    public void chosenDoctorQuestionOpensOnceItsOrderIsPaid() throws Exception {
        Activity login = logIn("13800000001", "123456");
        // The arguments are passed as they stand: doctor id, name, portrait path, price 20, clinic
        // number and source.
        ActivityNavigator.startAskChoosedDocPay(login, "d1", "王明", "/media/images/doctor/d1.png", 20, 2, "PayFromDoctor");
        ActivityController<AskChoosedDocPayActivity> pay = Robolectric.buildActivity(AskChoosedDocPayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        settle();
        assertTrue(shown(pay.get()), shown(pay.get()).contains("王明") && shown(pay.get()).contains("20"));
        // The pay screen creates the problem itself. Its id is read here to check payment on the
        // server.
        String problem = pay.get().problemId;

        payAndReturn(pay, R.id.pay_via_wap_default, false);
        assertFalse(pay.get().isFinishing());
        assertTrue(serverSide("/api/problem/" + problem + "/detail/").contains("\"paid_amount\":0"));
        payAndReturn(pay, R.id.pay_via_wap_default, true);
        assertTrue(pay.get().isFinishing());
        Intent question = shadowOf(app).getNextStartedActivity();
        // After payment the screen finishes and starts the question screen for that same problem,
        // flagged as a chosen-doctor question.
        assertEquals(problem, question.getStringExtra("problemId"));
        assertTrue(question.getBooleanExtra("isChoosedDoc", false));
        assertTrue(serverSide("/api/problem/" + problem + "/detail/").contains("\"paid_amount\":20"));
        assertTrue(shown(open(question)).contains("提出问题"));
    }

    @Test
    public void phoneConsultationRefusesABadNumberThenMakesTheOrder() throws Exception {
        Activity login = logIn("13800000001", "123456");
        // The arguments are passed as they stand: doctor, weekday, day, time, price and the rest.
        ActivityNavigator.startPaymentQuick(login, "d2", "李静", "周二", "2026-12-22", "09:00", "40", "10", "DoctorHomeAskedViaPhone", false);
        PaymentActivity pay = (PaymentActivity) follow(login);
        assertTrue(shown(pay), shown(pay).contains("李静") && shown(pay).contains("40元"));
        ((EditText) pay.findViewById(R.id.phone)).setText("1380000");
        pay.findViewById(R.id.payment_submit_phone).performClick();
        settle();
        assertEquals(app.getString(R.string.invalid_phone), ShadowToast.getTextOfLatestToast());
        // A seven-digit number is rejected on the phone itself with a toast, and no order request
        // is sent.
        assertFalse(server.requests().contains("POST /api/clinic/phone_order/"));

        ((EditText) pay.findViewById(R.id.phone)).setText("13900000002");
        pay.findViewById(R.id.payment_submit_phone).performClick();
        settle();
        assertTrue(shown(pay), shown(pay).contains(app.getString(R.string.payment_order_made)));
        String orders = serverSide("/api/clinic/user_order/");
        // The stored order must carry the chosen day and time, the phone number and the doctor.
        assertTrue(orders, orders.contains("2026-12-22 09:00") && orders.contains("13900000002") && orders.contains("李静"));
    }

    @Test
    public void patientAddedFromTheQuestionIsSavedAndChosenForIt() throws Exception {
        logIn("13800000001", "123456");
        AskDoctorPaidProblemActivity screen = newQuestion();
        ListView patients = patientPicker(screen);
        // The last row of the picker starts the add-patient screen instead of choosing a patient.
        patients.performItemClick(null, patients.getCount() - 1, patients.getCount() - 1);
        Intent add = shadowOf(app).getNextStartedActivity();
        InputPatientProfileInfoActivity input = (InputPatientProfileInfoActivity) open(add);
        input.findViewById(R.id.title_bar_right).performClick();
        // Saving without a nickname stops at a toast before any request is sent.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.nickname)).setText("果果");
        input.findViewById(R.id.female_area).performClick();
        input.findViewById(R.id.birthday_area).performClick();
        // DatePicker months start at zero, so month 5 reaches the server as 6, with no zero
        // padding.
        input.datePicker.updateDate(2024, 5, 1);
        input.findViewById(R.id.title_bar_right).performClick();
        settle();
        assertTrue(input.isFinishing());
        String saved = serverSide("/api/yuer/patient_profile/");
        assertTrue(saved, saved.contains("果果") && saved.contains("2024-6-1"));
        // The add screen's result is handed back to the question by hand, and the question then
        // chooses the new patient.
        shadowOf(screen).receiveResult(add, shadowOf(input).getResultCode(), null);
        settle();

        type(screen, "果果一岁半，这两天拉肚子，一天五六次");
        submit(screen);
        screen.commitDialog.findViewById(R.id.commit_free).performClick();
        settle();
        String problem = ((AskDocPaidResponseActivity) follow(screen)).problemId;
        // The committed problem must carry the patient who was just added.
        assertTrue(serverSide("/api/problem/" + problem + "/detail/").contains("果果"));
    }
}
