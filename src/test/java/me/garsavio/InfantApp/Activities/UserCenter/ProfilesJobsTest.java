/*
 * Logs in through the real login screen, then drives balance top-up, refund and patient profiles
 * against the harness server. Top-up runs in an ActivityController so that pause then resume can
 * simulate returning from the pay page. That return triggers a paid check, and
 * server.markOrderPaid decides its answer. Patient tests tap list rows, open the edit screen the
 * list started for a result, save it, and hand the result back to the list by hand.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.AddUserBalanceActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.AddUserBalanceSuccessActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.ApplyRefundActivity;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.Common.cache.Patient;
import me.garsavio.Common.cache.PatientCache;
import me.garsavio.GarsavioYunqi.dialog.OrderFailDialog;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Balance, top-up, refund and the patient profiles, each logged in through the app's login screen. */
public class ProfilesJobsTest extends AppHarness {
    private Activity logIn(String user, String password) throws Exception {
        Activity login = open(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        settle();
        // Clearing started activities after login keeps whatever login launched from being taken
        // as the next screen by a later assert.
        shadowOf(app).clearNextStartedActivities();
        return login;
    }

    /** Types the amount and taps the Alipay button: the order id that the pay page got (null: no page). */
    private String pay(ActivityController<AddUserBalanceActivity> topUp, String amount) throws Exception {
        ((EditText) topUp.get().findViewById(R.id.edit_price_text)).setText(amount);
        topUp.get().findViewById(R.id.pay_via_wap_default).performClick();
        settle();
        // A null intent means the amount was refused before any pay page started, which is how the
        // refusal checks detect it.
        Intent payPage = shadowOf(app).getNextStartedActivity();
        return payPage == null ? null : payPage.getStringExtra("orderId");
    }

    /** The user comes back from the pay page. */
    private static void comeBack(ActivityController<AddUserBalanceActivity> topUp) throws InterruptedException {
        // Pausing and then resuming the controller is what makes the top-up screen check whether
        // the order was paid.
        topUp.pause().resume();
        settle();
    }

    @Test
    public void topUpRefusesNoAmountStaysUnpaidAndSucceedsOncePaidThenOffersARefund() throws Exception {
        // This account starts with a zero balance and shows no refund action.
        Activity balance = route(logIn("13800000002", "654321"), "garsavio://common/user/balance/");
        assertTrue(shown(balance), shown(balance).contains("0元") && !shown(balance).contains("申请退款"));
        balance.findViewById(R.id.goto_pay).performClick();
        ActivityController<AddUserBalanceActivity> topUp = Robolectric.buildActivity(AddUserBalanceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The deposit count is taken first. Empty and zero amounts must both be refused with a
        // toast and send no deposit request.
        int deposits = Collections.frequency(server.requests(), "POST /api/clinic/balance/deposit/");
        for (String none : new String[] {"", "0"}) {
            assertNull(pay(topUp, none));
            assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(deposits, Collections.frequency(server.requests(), "POST /api/clinic/balance/deposit/"));

        // The server never marks this order paid. Returning must query is_paid with its order id,
        // show OrderFailDialog and keep the screen open.
        String unpaid = pay(topUp, "30");
        comeBack(topUp);
        assertTrue(server.requests().contains("GET /api/clinic/problem_order/" + unpaid + "/is_paid/"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderFailDialog);
        assertFalse(topUp.get().isFinishing());

        // The order is marked paid before returning, so the check succeeds, top-up finishes, and
        // the success screen shows the amount.
        String paid = pay(topUp, "50");
        assertTrue(server.markOrderPaid(paid));
        comeBack(topUp);
        assertTrue(topUp.get().isFinishing());
        Activity success = open(shadowOf(app).getNextStartedActivity());
        assertEquals(AddUserBalanceSuccessActivity.class, success.getClass());
        assertEquals("50", ((TextView) success.findViewById(R.id.price_total)).getText().toString());

        // The reloaded balance shows 50 and now offers the refund action.
        balance = route(success, "garsavio://common/user/balance/");
        assertTrue(shown(balance), shown(balance).contains("50元") && shown(balance).contains("申请退款"));
        balance.findViewById(R.id.title_bar_right).performClick();
        Activity refund = open(shadowOf(app).getNextStartedActivity());
        assertEquals(ApplyRefundActivity.class, refund.getClass());
        ((EditText) refund.findViewById(R.id.phone_num)).setText("1234");
        refund.findViewById(R.id.submit).performClick();
        settle();
        assertEquals(app.getString(R.string.register_username_err), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().contains("POST /api/clinic/balance_refund_request/"));
        ((EditText) refund.findViewById(R.id.phone_num)).setText("13800000002");
        refund.findViewById(R.id.submit).performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/clinic/balance_refund_request/"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您已经申请退款", shadowOf(done).getTitle().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(refund.isFinishing());
    }

    /** Taps the row at this list position (the pull header is position 0) as a user would. */
    private static void tap(ListView list, int position, boolean longPress) throws InterruptedException {
        // getChildAt takes a view index, so the adapter position is shifted by the first visible
        // position. Long presses call the listener directly, since performItemClick covers only
        // short clicks.
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        } else {
            list.performItemClick(row, position, position);
        }
        settle();
    }

    /** Types the name, picks the birthday unless it is null, and taps save. */
    private static void fillAndSave(Activity edit, String name, int[] born) throws InterruptedException {
        ((EditText) edit.findViewById(R.id.nickname)).setText(name);
        // A null birthday leaves the field untouched. born[1] is a 1-based month, and DatePicker
        // takes 0-based months, hence the minus one.
        if (born != null) {
            edit.findViewById(R.id.birthday_area).performClick();
            ((DatePicker) edit.findViewById(R.id.datePicker)).updateDate(born[0], born[1] - 1, born[2]);
        }
        edit.findViewById(R.id.title_bar_right).performClick();
        settle();
    }

    /** The edit screen that the list started, saved, its result handed back to the list. */
    private void editFromList(Activity list, String name, int[] born) throws Exception {
        // Takes the pending for-result intent, saves in a screen opened from it, then passes that
        // screen's result code and intent back to the list, since separately opened activities do
        // not exchange results.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        Activity edit = open(started.intent);
        fillAndSave(edit, name, born);
        assertTrue(edit.isFinishing());
        shadowOf(list).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
    }

    @Test
    public void patientsAreAddedEditedAndDeletedByTappingTheirRows() throws Exception {
        MyPatientProfileActivity patients = (MyPatientProfileActivity) route(logIn("13800000001", "123456"), "garsavio://yuer/user/patients/");
        ListView list = patients.pullToRefreshList.getListView();
        assertTrue(shown(patients), shown(patients).contains("宝宝  豆豆") && shown(patients).contains("妈妈  豆豆妈妈"));

        // Tapping the position equal to the adapter's count opens the add form for a result.
        tap(list, list.getAdapter().getCount(), false);
        // peek leaves the intent queued, so editFromList later opens it again to complete a real
        // save.
        Activity add = open(shadowOf(patients).peekNextStartedActivityForResult().intent);
        // The same add screen is reused: a blank name is refused first, then a missing birthday,
        // and it stays open after each refusal.
        fillAndSave(add, " ", null);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        fillAndSave(add, "小明", null);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        editFromList(patients, "小明", new int[] {2024, 3, 5});
        tap(list, list.getAdapter().getCount(), false);
        editFromList(patients, "小红", new int[] {2023, 12, 31});
        assertEquals(2, patients.items.size());
        assertTrue(shown(patients), shown(patients).contains("小明") && shown(patients).contains("小红"));

        // Position 2 is the first added patient. Its intent carries the name and the birthday as
        // year-month-day without zero padding.
        tap(list, 2, false);
        assertEquals("小明", shadowOf(patients).peekNextStartedActivityForResult().intent.getStringExtra("name"));
        assertEquals("2024-3-5", shadowOf(patients).peekNextStartedActivityForResult().intent.getStringExtra("birthday"));
        // With a null birthday only the name changes, replacing the old name in the list.
        editFromList(patients, "小刚", null);
        assertTrue(shown(patients), shown(patients).contains("小刚") && !shown(patients).contains("小明"));

        // Long-pressing position 3 asks for confirmation. Confirming deletes that patient and
        // leaves one item.
        tap(list, 3, true);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(patients), shown(patients).contains("小刚") && !shown(patients).contains("小红"));
        assertEquals(1, patients.items.size());
    }

    @Test
    public void parentRowWithNoProfileYetOpensABlankFormThatSavesTheParent() throws Exception {
        MyPatientProfileActivity patients = (MyPatientProfileActivity) route(logIn("13800000002", "654321"), "garsavio://yuer/user/patients/");
        ListView list = patients.pullToRefreshList.getListView();
        // For this account the row at position 1 shows the generic parent label. Its parent area
        // opens a blank form of type 2 with no name extra.
        TextView parent = (TextView) list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.parent_area);
        assertEquals("家长", parent.getText().toString());
        parent.performClick();
        Intent form = shadowOf(patients).peekNextStartedActivityForResult().intent;
        assertFalse(form.hasExtra("name"));
        assertEquals(2, form.getIntExtra("type", 0));
        editFromList(patients, "王强", new int[] {1990, 5, 20});
        // Once saved, the parent shows with its role label instead of the generic one.
        assertTrue(shown(patients), shown(patients).contains("爸爸  王强"));
    }

    @Test
    public void patientEditRouteSavesANewProfileThenEditsTheOneItNames() throws Exception {
        Activity login = logIn("13800000002", "654321");
        // The edit route with request code 77 and no parameters opens a blank form for a new
        // profile, and a blank name is refused first.
        UrlRouter.openUrl(login, "garsavio://common/patient/edit/", 77);
        Activity edit = follow(login);
        fillAndSave(edit, "", null);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        fillAndSave(edit, "乐乐", new int[] {2024, 1, 15});
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The new profile is appended as the last entry of the patient cache, with its birthday
        // stored unpadded as typed.
        java.util.List saved = (java.util.List) PatientCache.getInstance().load();
        Patient lele = (Patient) saved.get(saved.size() - 1);
        assertEquals("乐乐", lele.name);
        assertEquals("2024-1-15", lele.birthday);

        // z0 carries the saved id and the other z parameters prefill the form: the name shows, and
        // z3 selects the female area.
        edit = route(login, "garsavio://common/patient/edit/?z0=" + lele.id + "&z1=乐乐&z2=2024-1-15&z3=女&z4=3");
        assertEquals("乐乐", ((EditText) edit.findViewById(R.id.nickname)).getText().toString());
        assertTrue(edit.findViewById(R.id.female_area).isSelected());
        fillAndSave(edit, "乐乐宝", null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        saved = (java.util.List) PatientCache.getInstance().load();
        // Saving edits the named profile in place. The last cached entry keeps the same id, takes
        // the new name, and the list shows it.
        assertEquals(lele.id, ((Patient) saved.get(saved.size() - 1)).id);
        assertEquals("乐乐宝", ((Patient) saved.get(saved.size() - 1)).name);
        assertTrue(shown(route(login, "garsavio://yuer/user/patients/")).contains("宝宝  乐乐宝"));
    }
}
