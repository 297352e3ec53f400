/*
 * Runs the payment step for a paid question on top of AliPayActivity. onCreate reads the problem
 * id, amount, reply rate and time, the append flag and the paid source from the extras, shows a
 * progress dialog and sends a PayInfoRequest. showPaymentOptions reveals one of three layouts
 * based on the balance and amountDue fields and wires the payment buttons. The static helpers take
 * the activity and start a balance payment, a carrier payment after a short delay, an order
 * request, or a wap card payment selected by payMethod. Base class hooks supply the order title,
 * the due price and the status request, and onPaid returns RESULT_OK and closes.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.api.BalancePayRequest;
import me.garsavio.GarsavioYunqi.api.PayInfoRequest;
import me.garsavio.GarsavioYunqi.api.PaymentStatusRequest;
import me.garsavio.GarsavioYunqi.api.ProblemOrderRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

/**
 * Pay problem.
 * 
 * 提问支付流程; 这个是付费问医生的支付流程
 */
public class AskDoctorPayActivity extends AliPayActivity {

    String problemId;

    int payAmount;

    private float replyRate;

    private int replyTime;

    int balance;

    int amountDue;

    private boolean isAppend;

    String orderNote;

    /**
     * Compared with 20 in createPayRequest to choose the request that also carries both amounts.
     */
    int payScene = 0;

    /**
     * -1 until a method is chosen; payWithAlipay and onPayResult treat -1 like any value other
     * than 0 or 1.
     */
    int payMethod = -1;

    /**
     * Default source used in payment events; onCreate replaces it with the PaidSource extra.
     */
    String paidSource = "PayFromHome";

    Handler handler = new PayHandler(this);

    /**
     * When amountDue is above 0, shows the no-balance layout if balance is 0 and the
     * insufficient-balance layout otherwise, hides the balance button and wires the three wap
     * buttons. When amountDue is 0 or less, it shows the sufficient-balance layout, hides the
     * method chooser and wires only the balance button.
     */
    static void showPaymentOptions(AskDoctorPayActivity activity) {
        if (activity.amountDue > 0) {
            if (activity.balance == 0) {
                View noBalanceView = activity.findViewById(R.id.no_balance_part);
                noBalanceView.setVisibility(View.VISIBLE);
                ((TextView) noBalanceView.findViewById(R.id.pay_amount)).setText("" + activity.amountDue);
            } else {
                View insufficientBalanceView = activity.findViewById(R.id.insuffcient_balance_part);
                insufficientBalanceView.setVisibility(View.VISIBLE);
                ((TextView) insufficientBalanceView.findViewById(R.id.balance)).setText("" + activity.balance);
                ((TextView) insufficientBalanceView.findViewById(R.id.pay_amount)).setText("" + activity.amountDue);
            }
            activity.findViewById(R.id.pay_with_balance).setVisibility(View.GONE);
            activity.findViewById(R.id.pay_via_wap_default).setOnClickListener(new WapDefaultPayClickListener(activity));
            activity.findViewById(R.id.pay_via_wap_creditCard)
                    .setOnClickListener(new WapCreditCardPayClickListener(activity));
            activity.findViewById(R.id.pay_via_wap_debitCard)
                    .setOnClickListener(new WapDebitCardPayClickListener(activity));
            activity.findViewById(R.id.pay_via_cmcc).setVisibility(View.GONE);
            activity.findViewById(R.id.pay_via_cmcc).setOnClickListener(new CmccPayClickListener(activity));
            // carrier billing is offered only for amounts from 6 to 12
            if (activity.amountDue >= 6 && activity.amountDue <= 12) {
                // Example: an amountDue of 6 or 12 shows the row and its divider; 5 or 13 leaves
                // both hidden.
                activity.findViewById(R.id.pay_via_cmcc).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.cmcc_divider).setVisibility(View.VISIBLE);
            }
        } else {
            View sufficientBalanceView = activity.findViewById(R.id.suffcient_balance_part);
            sufficientBalanceView.setVisibility(View.VISIBLE);
            ((TextView) sufficientBalanceView.findViewById(R.id.balance)).setText("" + activity.balance);
            activity.findViewById(R.id.pay_with_balance).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.choose_pay_method_layout).setVisibility(View.GONE);
            activity.findViewById(R.id.pay_with_balance).setOnClickListener(new BalancePayClickListener(activity));
        }
    }

    static void payWithAlipay(AskDoctorPayActivity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The event records payAmount, not amountDue.
        params.put("Amount", String.valueOf(activity.payAmount));
        if (activity.payMethod == 0) {
            params.put("PayMethod", "AlipayWap");
        } else if (activity.payMethod == 1) {
            params.put("PayMethod", "AlipayDebit");
        } else {
            params.put("PayMethod", "AlipayCredit");
        }
        FlurryAgent.logEvent(activity.paidSource, params);
        // Methods 0 and 1 go to startPay with the method number; every other value, logged above
        // as AlipayCredit, goes to startWapCardPayment.
        if (activity.payMethod != 0 && activity.payMethod != 1) {
            activity.startWapCardPayment();
        } else {
            activity.startPay(activity.payMethod);
        }
    }

    /** Orders the problem's price; the order is then paid (AskDoctorPayOrderCallback). */
    static void requestOrder(AskDoctorPayActivity activity) {
        activity.getScheduler().sendRequest(
                new ProblemOrderRequest(activity.problemId, activity.payAmount, new AskDoctorPayOrderCallback(activity)));
    }

    static void payWithCmcc(AskDoctorPayActivity activity) {
        // The wait dialog opens first, and CmccPayRunnable runs 500 ms later on handler, so the
        // dialog is on screen before that work starts.
        activity.showDialog(25458);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Amount", String.valueOf(activity.payAmount));
        params.put("PayMethod", "CMCCPay");
        FlurryAgent.logEvent(activity.paidSource, params);
        activity.handler.postDelayed(new CmccPayRunnable(activity), 500L);
    }

    static void payWithBalance(AskDoctorPayActivity activity) {
        // Shows the balance-payment progress dialog, then sends BalancePayRequest for payAmount;
        // BalancePayCallback receives the reply.
        activity.showDialog(30755);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Amount", String.valueOf(activity.payAmount));
        params.put("PayMethod", "UserBalance");
        FlurryAgent.logEvent(activity.paidSource, params);
        activity.getScheduler().sendRequest(
                new BalancePayRequest(activity.problemId, activity.payAmount, new BalancePayCallback(activity)));
    }

    @Override
    protected final void onPayResult(int status) {

        HashMap<String, String> params = new HashMap<String, String>();
        // Status 0 is logged as true, 1 as false and anything else as cancel; only 0 also logs
        // FinishPayment with source, amount and method before the base class handles the status.
        if (status == 0) {
            params.put("Result", "true");
        } else if (status == 1) {
            params.put("Result", "false");
        } else {
            params.put("Result", "cancel");
        }

        if (payMethod == 0) {
            params.put("Type", "AlipayGeneral");
        } else if (payMethod == 1) {
            params.put("Type", "AlipayDebitCard");
        } else {
            params.put("Type", "AlipayCreditCard");
        }
        FlurryAgent.logEvent("AlipayResult", params);

        if (status == 0) {
            HashMap<String, String> params2 = new HashMap<String, String>();
            params2.put("Source", paidSource);
            params2.put("Amount", String.valueOf(payAmount));
            if (payMethod == 0) {
                params2.put("PayMethod", "AlipayWap");
            } else if (payMethod == 1) {
                params2.put("PayMethod", "AlipayDebit");
            } else {
                params2.put("PayMethod", "AlipayCredit");
            }
            FlurryAgent.logEvent("FinishPayment", params2);
        }
        super.onPayResult(status);
    }

    @Override
    protected final String getOrderTitle() {
        return "春雨博士诊所图文问诊";
    }

    @Override
    protected final String getPrice() {
        // Returns amountDue, not payAmount, as the price text.
        return "" + amountDue;
    }

    @Override
    protected final void onPaid() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected final Request createPayRequest() {

        PayRequestCallback callback = new PayRequestCallback(this);
        // Scene 20 sends payAmount and amountDue with the order id; any other scene sends only the
        // order id.
        if (payScene == 20) {
            return new PaymentStatusRequest(getOrderId(), payAmount, amountDue, callback);
        } else {
            return new PaymentStatusRequest(getOrderId(), callback);
        }
    }

    @Override
    public void onBackPressed() {

        // Math.random() * 10 truncates to 0 through 9. Values 3 to 9, about 70%, leave normally,
        // while 0 to 2 go on to the feedback check; e.g. 0.27 * 10 = 2.7 gives 2.
        int random = (int) (Math.random() * 10);
        if (random >= 3) {
            super.onBackPressed();
            return;
        }

        try {
            // The flag key includes versionName, so the feedback prompt is shown at most once per
            // app version; once the flag is set, later eligible back presses just finish.
            String version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            SharedPreferences pref = this.getSharedPreferences("GarsaVio", 0);
            if (pref.getBoolean("GarsaVio_PayFeedback_" + version, false)) {
                finish();
                return;
            } else {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("GarsaVio_PayFeedback_" + version, true);
                editor.commit();
            }
        } catch (PackageManager.NameNotFoundException e1) {
            // If the package info lookup fails, the screen closes without asking.
            finish();
            return;
        }
        // The dialog cannot be cancelled, so the user must pick a reason, which goes to
        // PayFeedbackListener.
        new AlertDialog.Builder(this).setTitle("您未完成支付的原因?")
                .setItems(this.getResources().getStringArray(R.array.pay_feedback_choice), new PayFeedbackListener(this))
                .setCancelable(false).create().show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_pay_view);
        TextView timeTextView;
        TextView rateTextView;
        TextView priceTextView;

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        problemId = extras.getString("problemId");
        payAmount = extras.getInt("pay");
        replyRate = extras.getFloat("replyRate");
        replyTime = extras.getInt("replyTime");
        isAppend = extras.getBoolean("append");
        paidSource = extras.getString("PaidSource");

        if (isAppend) {
            ((TextView) findViewById(R.id.price_type)).setText("追加咨询出价 ");
        }

        priceTextView = ((TextView) findViewById(R.id.price_large));
        priceTextView.setText("" + payAmount);

        rateTextView = ((TextView) this.findViewById(R.id.rate));
        // The rate is truncated, not rounded: 92.7 shows as 92%.
        rateTextView.setText((int) replyRate + "%");

        timeTextView = ((TextView) this.findViewById(R.id.time));
        timeTextView.setText(replyTime + "");

        titleBar.setTitle("支付订单");

        // Dialog 35122 is the balance loading progress built in onCreateDialog with
        // DialogCancelListener; it is shown while PayInfoRequest runs.
        showDialog(35122);
        getScheduler().sendRequest(new PayInfoRequest(problemId, payAmount, new PayInfoCallback(this)));
        findViewById(R.id.agree).setOnClickListener(new AgreeClickListener(this));

        ((TextView) findViewById(R.id.agreement)).setText("\"服务条款\"");
        findViewById(R.id.agreement).setOnClickListener(new AgreementClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;
        // Each id here matches a showDialog call in this class: 35122 in onCreate, 25458 in
        // payWithCmcc and 30755 in payWithBalance; the last two get no cancel listener.
        if (id == 35122) {
            dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading_account_balance),
                    new DialogCancelListener(this));
        } else if (id == 25458) {
            dialog = DialogFactory.createProgressDialog(this, "请稍候", null);
        } else if (id == 30755) {
            dialog = DialogFactory.createProgressDialog(this, getString(R.string.submiting_balance_payment), null);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
