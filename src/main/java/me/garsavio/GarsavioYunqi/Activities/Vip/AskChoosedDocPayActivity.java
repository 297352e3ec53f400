/*
 * Payment screen for a consultation with a chosen doctor. onCreate shows the doctor's name,
 * portrait and the price from the intent. For a logged-in user with no problem id yet, onResume
 * shows a loading dialog and requests the doctor info. Once balance and price are set, access$900
 * works out the amount still due after the balance and shows either a pay-with-balance button or
 * the web payment options. Balance payment ends through onPaymentFinished and web payment through
 * the base class's resume check. Both lead to onPaid, which opens the paid-problem screen. Payment
 * choices and results are logged as Flurry events.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.api.BalancePayRequest;
import me.garsavio.GarsavioYunqi.api.DoctorInfoRequest;
import me.garsavio.GarsavioYunqi.api.PaymentStatusRequest;
import me.garsavio.GarsavioYunqi.api.ProblemOrderRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

public class AskChoosedDocPayActivity extends AliPayActivity {

    /**
     * Price minus balance, floored at zero by access$900; getPrice hands this amount, not the full
     * price, to the web payment.
     */
    int amountDue;
    /**
     * Starts as the intent's pay extra and is replaced by price in access$900. It is the amount
     * sent with balance payments and orders and logged in analytics.
     */
    int payAmount;
    /**
     * Account balance; zero and non-zero pick different layouts when something is still due.
     */
    int balance;
    String problemId;

    private String docName;
    private String docImageUrl;
    private String docId;
    private int clinicId;

    private Bundle extras;
    private int serviceType = 0;
    /**
     * -1 until set. Value 0 means general web pay and 1 means debit card; payViaAlipay and
     * onPayResult treat every other value as credit card.
     */
    int payMethod = -1;
    private RequestCallback balanceCallback = new AskDocPayCallback(this);

    String payNote;
    /** The doctor's price as the server gives it, which the payment takes. */
    int price;
    /**
     * Static, so a text set through setNotice is toasted by every later access$900 in any instance
     * until it is replaced.
     */
    private static String notice;

    static void setNotice(String text) {
        notice = text;
    }

    /** The balance and price have come: what is left to pay after the balance, and how to pay it. */
    static void access$900(AskChoosedDocPayActivity activity) {
        activity.payAmount = activity.price;
        // Example: a price of 30 with a balance of 10 leaves 20 due. A balance of 50 leaves 0,
        // which selects the balance-only layout.
        activity.amountDue = Math.max(activity.price - activity.balance, 0);
        ((TextView) activity.findViewById(R.id.ask_choosed_doc_price)).setText(activity.price + "");
        // The toast appears only for a non-empty notice.
        if (!TextUtils.isEmpty(notice)) {
            Toast.makeText(activity, notice, Toast.LENGTH_LONG).show();
        }
        showPayOptions(activity);
    }

    /** Paid from the balance (PaymentCallback): the problem can be asked. */
    final void onPaymentFinished() {
        onPaid();
    }

    static void requestOrder(AskChoosedDocPayActivity activity) {
        activity.getScheduler().sendRequest(
                new ProblemOrderRequest(activity.problemId, activity.payAmount, new ProblemOrderCallback(activity)));
    }

    // 余额不足时显示支付宝支付方式，否则显示余额支付
    static void showPayOptions(AskChoosedDocPayActivity activity) {
        if (activity.amountDue > 0) {
            // A zero balance shows only the amount to pay; a partial balance shows both the
            // balance and the remaining amount.
            if (activity.balance == 0) {
                View part = activity.findViewById(R.id.ask_choosed_doc_no_balance_part);
                part.setVisibility(View.VISIBLE);
                ((TextView) part.findViewById(R.id.ask_choosed_doc_pay_amount)).setText("" + activity.amountDue);
            } else {
                View part = activity.findViewById(R.id.ask_choosed_doc_insuffcient_balance_part);
                part.setVisibility(View.VISIBLE);
                ((TextView) part.findViewById(R.id.ask_choosed_doc_balance)).setText("" + activity.balance);
                ((TextView) part.findViewById(R.id.ask_choosed_doc_pay_amount)).setText("" + activity.amountDue);
            }
            // The balance button is hidden here because the balance alone does not cover the
            // price; the three web options get their click listeners instead.
            activity.findViewById(R.id.ask_choosed_doc_pay_with_balance).setVisibility(View.GONE);
            activity.findViewById(R.id.pay_via_wap_default).setOnClickListener(new PayOptionClickListener(activity));
            activity.findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new PaymentModeTwoClickListener(activity));
            activity.findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new PaymentModeOneClickListener(activity));
        } else {
            View part = activity.findViewById(R.id.ask_choosed_doc_suffcient_balance_part);
            part.setVisibility(View.VISIBLE);
            ((TextView) part.findViewById(R.id.ask_choosed_doc_balance)).setText("" + activity.balance);
            // The balance covers everything, so the balance button is shown and the whole web
            // method chooser is hidden.
            activity.findViewById(R.id.ask_choosed_doc_pay_with_balance).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.choose_pay_method_layout).setVisibility(View.GONE);
            activity.findViewById(R.id.ask_choosed_doc_pay_with_balance).setOnClickListener(new RetryPaymentClickListener(activity));
        }
    }

    static void payViaAlipay(AskChoosedDocPayActivity activity) {
        HashMap<String, String> paras = new HashMap<String, String>();
        // The logged amount is payAmount, the full price, even though only amountDue goes to the
        // web payment.
        paras.put("Amount", String.valueOf(activity.payAmount));
        if (activity.payMethod == 0) {
            paras.put("PayMethod", "AlipayGeneral");
        } else if (activity.payMethod == 1) {
            paras.put("PayMethod", "AlipayDebitCard");
        } else {
            paras.put("PayMethod", "AlipayCreditCard");
        }
        FlurryAgent.logEvent("PayFromDoctor", paras);
        // Methods 0 and 1 go straight to startPay with that method number; any other value,
        // including the initial -1, opens the card chooser screen.
        if (activity.payMethod != 0 && activity.payMethod != 1) {
            activity.startWapCardPayment();
        } else {
            activity.startPay(activity.payMethod);
        }
    }

    static void payWithBalance(AskChoosedDocPayActivity activity) {
        // 30755 is the balance-submission progress dialog built in onCreateDialog.
        activity.showDialog(30755);
        HashMap<String, String> paras = new HashMap<String, String>();
        paras.put("Amount", String.valueOf(activity.payAmount));
        paras.put("PayMethod", "UserBalance");
        FlurryAgent.logEvent("PayFromDoctor", paras);
        // The full payAmount is charged to the balance, which the layout only offers when
        // amountDue is 0.
        activity.getScheduler().sendRequest(
                new BalancePayRequest(activity.problemId, activity.payAmount, new PaymentCallback(activity)));
    }

    @Override
    protected final void onPayResult(int result) {
        HashMap<String, String> paras = new HashMap<String, String>();

        // Result 0 is logged as true, 1 as false and anything else as cancel; only result 0 also
        // logs the FinishPayment event.
        if (result == 0) {
            paras.put("Result", "true");
        } else if (result == 1) {
            paras.put("Result", "false");
        } else {
            paras.put("Result", "cancel");
        }
        if (payMethod == 0) {
            paras.put("Type", "AlipayGeneral");
        } else if (payMethod == 1) {
            paras.put("Type", "AlipayDebitCard");
        } else {
            paras.put("Type", "AlipayCreditCard");
        }
        FlurryAgent.logEvent("AlipayResult", paras);

        // 埋点 支付成功数
        if (result == 0) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // 支付来源
            hashMap.put("Source", "PayFromDoctor");
            // 支付金额
            hashMap.put("Amount", String.valueOf(payAmount));
            // 支付方式
            if (payMethod == 0) {
                hashMap.put("PayMethod", "AlipayWap");
            } else if (payMethod == 1) {
                hashMap.put("PayMethod", "AlipayDebit");
            } else {
                hashMap.put("PayMethod", "AlipayCredit");
            }
            FlurryAgent.logEvent("FinishPayment", hashMap);
        }
        // The base implementation is empty, so all reporting happens above.
        super.onPayResult(result);
    }

    @Override
    protected final String getOrderTitle() {
        return docName + "医生图文咨询";
    }

    @Override
    protected final String getPrice() {
        // The web payment asks only for the part the balance does not cover, as a decimal string.
        return amountDue + "";
    }

    public final boolean isChoosedDocPay() {
        return true;
    }

    @Override
    protected final void onPaid() {
        // Starts the paid-problem screen as a new problem for the chosen doctor, then finishes
        // this screen.
        String paidProblemId = problemId;
        int paidClinicId = clinicId;
        Intent intent = new Intent(this, AskDoctorPaidProblemActivity.class);
        intent.putExtra("problemId", paidProblemId);
        intent.putExtra("isChoosedDoc", true);
        intent.putExtra("clinicId", paidClinicId);
        intent.putExtra("isNew", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ask_choosed_doc_pay_view);
        // Bundle.getInt returns 0 for a missing key, so an absent pay or clinic_no reads as 0.
        extras = this.getIntent().getExtras();
        docId = extras.getString("doc_id");
        docName = extras.getString("doc_name");
        docImageUrl = extras.getString("doc_imageUrl");
        payAmount = extras.getInt("pay");
        clinicId = extras.getInt("clinic_no");

        titleBar.setTitle("支付订单");
        // A negative pay ends the screen; a clinic_no of -1 ends it too, after a failure toast.
        if (payAmount < 0) {
            finish();
        }
        if (clinicId == -1) {
            Toast.makeText(AskChoosedDocPayActivity.this, "对不起，操作失败",
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        WebImageView portrait = (WebImageView) this
                .findViewById(R.id.ask_choosed_doc_portrait);
        // The portrait is reset before the new URL is set; the shared ImageLoader then fetches it.
        portrait.reset();
        portrait.setImageUrl(docImageUrl);
        ImageLoader imgLoader = ImageLoader.getInstance(this);
        imgLoader.load(portrait);

        TextView text = (TextView) this.findViewById(R.id.ask_choosed_doc_name);
        text.setText(docName);
        text = (TextView) this.findViewById(R.id.ask_choosed_doc_price);
        // Shows the intent's pay until access$900 overwrites this text with the server price.
        text.setText(payAmount + "");

        View agree = this.findViewById(R.id.agree);
        // Two separate listeners: one on the agree control and one on the agreement text, which is
        // labelled as quoted terms of service.
        agree.setOnClickListener(new AgreeClickListener(this));
        text = (TextView) findViewById(R.id.agreement);
        text.setText("\"服务条款\"");
        agree = this.findViewById(R.id.agreement);
        agree.setOnClickListener(new AskChoosedDocPayClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Cancelling the balance-loading dialog (35122) runs ChoosedDocCancelListener; the
        // balance-submission dialog (30755) has no cancel listener.
        if (id == 35122) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading_account_balance),
                    new ChoosedDocCancelListener(this));
        } else if (id == 30755) {
            return DialogFactory.createProgressDialog(this, getString(R.string.submiting_balance_payment),
                    null);
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The doctor info is requested only while problemId is empty, so once it is set, returning
        // to this screen does not reload the balance.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            if (TextUtils.isEmpty(problemId)) {
                this.showDialog(35122);
                this.getScheduler().sendRequest(
                        new DoctorInfoRequest(docId, clinicId, "", balanceCallback));
            }
        }
    }

    @Override
    protected final Request createPayRequest() {
        final AskChoosedDocPayActivity self = this;
        PayRequestCallback callback = new PayRequestCallback(self);

        // Service type 20 sends payAmount and amountDue with the status request; any other type
        // sends only the order id.
        if (serviceType == 20) {
            return new PaymentStatusRequest(AliPayActivity.getOrderId(), payAmount, amountDue,
                    callback);
        } else {
            return new PaymentStatusRequest(AliPayActivity.getOrderId(), callback);
        }
    }

    @Override
    public void onBackPressed() {
        final AskChoosedDocPayActivity self = this;

        // 给30%的人弹出支付意见框
        int result = (int) (Math.random() * 10);

        // Math.random()*10 truncates to 0 through 9, so the three values 0, 1 and 2 lead to the
        // survey.
        if (result < 3) {
            try {
                // The shown-flag key includes versionName, so the survey comes up at most once per
                // app version. After that, a sampled back press just finishes the screen.
                String versionName = this.getPackageManager().getPackageInfo(
                        this.getPackageName(), 0).versionName;
                SharedPreferences preferences = this.getSharedPreferences("GarsaVio",
                        Context.MODE_PRIVATE);
                if (preferences.getBoolean("GarsaVio_PayFeedback_" + versionName, false)) {

                    this.finish();
                    return;
                } else {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("GarsaVio_PayFeedback_" + versionName, true);
                    // commit writes synchronously, so the flag is stored before the dialog
                    // appears.
                    editor.commit();
                }
            } catch (NameNotFoundException e) {
                this.finish();
                return;
            }

            // The dialog is not cancelable, so a reason must be picked; PayFeedbackDialogListener2
            // receives the choice.
            new AlertDialog.Builder(this).setTitle("您未完成支付的原因?")
                    .setItems(self.getResources().getStringArray(R.array.pay_feedback_choice),
                            new PayFeedbackDialogListener2(self)).setCancelable(false).create()
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
