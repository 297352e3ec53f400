/*
 * onCreate reads the extras, builds payDialog, wires the controls, disables the pay button and,
 * behind dialog 35122, asks for the price with PayInfoRequest. The pay button leads to
 * showPayDetail, which places a ProblemOrderRequest handled by TypePayOrderCallback.
 * createPayRequest asks about the stored order id through PaymentStatusRequest. onPaid, behind
 * dialog 1, attaches the doctor type with DocTypeCreationRequest. The package-visible fields and
 * static helpers are how the listener and callback classes read and drive this screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.Common.problem.creation.DocTypeCreationRequest;
import me.garsavio.GarsavioYunqi.api.PayInfoRequest;
import me.garsavio.GarsavioYunqi.api.PaymentStatusRequest;
import me.garsavio.GarsavioYunqi.api.ProblemOrderRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.YunqiApp.R;

/**
 * Pays for a recommended ("g") or quick ("q") doctor ("doctor_type") to answer a problem
 * ("problemId"). The price comes from the server; the order is paid by Alipay (pay method 0) or a
 * credit card (2), and only once the server says it is paid does the problem get that doctor type.
 * The caller gets RESULT_OK then (request 13331).
 */
public class AskDoctorTypePayActivity extends AliPayActivity {
    /**
     * Static, so one value is shared by every instance. It keeps the last text set until setNotice
     * runs again, and showPrice is where it is shown.
     */
    private static String notice;

    String problemId;
    private String docType;
    private String paidSource;
    /**
     * Taken from the "pay" extra, which Bundle.getInt reads as 0 when missing. Its only use is the
     * price request.
     */
    private int payAmount;
    /**
     * Shown with a yuan suffix and sent both as the logged Amount and as the order's price; for
     * example, 30 shows as "30元".
     */
    int price;
    String priceDescription;
    /**
     * 0 selects Alipay and 2 selects the credit card, matching the selected views in
     * updatePayMethodViews.
     */
    int payMethod = 0;
    int lastPayMethod = 0;
    String payNote;
    /**
     * A PayHandler bound to this activity.
     */
    Handler handler = new PayHandler(this);
    /** Tells that a payment has not been confirmed; built once with the screen. */
    Dialog payDialog;

    static void setNotice(String text) {
        notice = text;
    }

    /** The price has come: shows it, and the pay button takes taps. */
    static void showPrice(AskDoctorTypePayActivity activity) {
        ((TextView) activity.findViewById(R.id.type_pay_price)).setText(activity.price + "元");
        ((TextView) activity.findViewById(R.id.type_pay_description)).setText(activity.priceDescription);
        ((TextView) activity.findViewById(R.id.type_pay_notice)).setText(notice);
        // The button is only ever enabled here, after onCreate disabled it, so no order can be
        // placed before the price is known.
        activity.findViewById(R.id.type_pay_button).setEnabled(true);
    }

    /** Marks the chosen pay method. */
    static void updatePayMethodViews(AskDoctorTypePayActivity activity) {
        // Values 0 and 2 each select one view; any other value selects neither.
        activity.findViewById(R.id.pay_method_alipay).setSelected(activity.payMethod == 0);
        activity.findViewById(R.id.pay_method_credit).setSelected(activity.payMethod == 2);
    }

    /** Orders the price for the problem; the order is then paid (TypePayOrderCallback). */
    static void showPayDetail(AskDoctorTypePayActivity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Amount", String.valueOf(activity.price));
        // Every method other than 0 is logged as "AlipayCredit".
        params.put("PayMethod", activity.payMethod == 0 ? "AlipayWap" : "AlipayCredit");
        // The event name is the "PaidSource" extra taken in onCreate.
        FlurryAgent.logEvent(activity.paidSource, params);
        activity.getScheduler().sendRequest(
                new ProblemOrderRequest(activity.problemId, activity.price, new TypePayOrderCallback(activity)));
    }

    /** The order is done with: a later return to the screen asks about none. */
    static void resetOrder() {
        setOrderId("");
    }

    static void showPayUnconfirmed(AskDoctorTypePayActivity activity) {
        activity.payDialog.show();
    }

    /** 1: the payment could not be asked about. */
    final void updatePayState(int state) {
        ((TextView) findViewById(R.id.type_pay_state)).setText(state == 1 ? getString(R.string.type_pay_state_failed) : "");
    }

    final void onPaySucceeded() {
        // The result is reported through onPayResult(0) first, and only then does the problem get
        // its doctor type.
        onPayResult(0);
        onPaid();
    }

    /** Paid from the balance (PayStatusCallback). */
    final void onPaymentChecked() {
        onPaid();
    }

    @Override
    protected final String getOrderTitle() {
        // Only "q" gives the quick-reply doctor title; any other type, including null, gives the
        // recommended-doctor title. Both end with the text-and-image consultation suffix.
        return ("q".equals(docType) ? "快速回复医生" : "推荐医生") + "图文咨询";
    }

    @Override
    protected final String getPrice() {
        return String.valueOf(price);
    }

    /** The problem gets its doctor type (OperationResultCallback ends the screen). */
    @Override
    protected final void onPaid() {
        showDialog(1);
        getScheduler().sendRequest(new DocTypeCreationRequest(problemId, docType, new OperationResultCallback(this)));
    }

    @Override
    protected final Request createPayRequest() {
        // The status request uses whatever order id was last stored through setOrderId, and its
        // reply goes to PayResultCallback.
        return new PaymentStatusRequest(getOrderId(), new PayResultCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doctor_type_pay_view);
        titleBar.setTitle("支付订单");
        // The starting intent must carry extras, because getString is called on the bundle
        // directly.
        Bundle extras = getIntent().getExtras();
        problemId = extras.getString("problemId");
        docType = extras.getString("doctor_type");
        paidSource = extras.getString("PaidSource");
        payAmount = extras.getInt("pay");

        // Built once per screen, so showPayUnconfirmed can show the same dialog at any time after
        // onCreate.
        payDialog = new Dialog(this, R.style.cyDialogTheme);
        payDialog.setContentView(R.layout.type_pay_unconfirmed_dialog);
        payDialog.findViewById(R.id.type_pay_dialog_close).setOnClickListener(new DismissPopupClickListener(this));

        findViewById(R.id.pay_method_alipay).setOnClickListener(new ResetPaymentClickListener(this));
        findViewById(R.id.pay_method_credit).setOnClickListener(new SelectPaymentClickListener(this));
        findViewById(R.id.type_pay_button).setOnClickListener(new PayDetailClickListener(this));
        // Stays disabled until showPrice runs, once the price has arrived.
        findViewById(R.id.type_pay_button).setEnabled(false);
        findViewById(R.id.agree).setOnClickListener(new AgreeBoxToggleClickListener(this));
        findViewById(R.id.agreement).setOnClickListener(new ShowAgreementClickListener(this));
        // payMethod starts at 0, so Alipay is shown as selected at first.
        updatePayMethodViews(this);

        // The loading dialog is put up before the price request is sent.
        showDialog(35122);
        getScheduler().sendRequest(new PayInfoRequest(problemId, payAmount, new PriceLoadCallback(this)));
    }

    /**
     * 35122 loads the price (cancelling it leaves), 1 gives the problem its doctor type, 30755 is a
     * balance payment.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 35122) {
            // Only the price dialog has a cancel listener; dialogs 1 and 30755 get none.
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), new PayCancelListener(this));
        } else if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.type_pay_submitting), null);
        } else if (id == 30755) {
            return DialogFactory.createProgressDialog(this, getString(R.string.submiting_balance_payment), null);
        }
        return super.onCreateDialog(id);
    }

    /** Some who leave are asked why (PaymentActivity.askWhyUnpaid), as on the other pay screens. */
    @Override
    public void onBackPressed() {
        // The usual back handling runs only when askWhyUnpaid returns false.
        if (!PaymentActivity.askWhyUnpaid(this, new PayFeedbackDialogListener(this))) {
            super.onBackPressed();
        }
    }
}
