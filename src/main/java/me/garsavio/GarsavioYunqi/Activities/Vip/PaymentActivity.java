/*
 * Runs the screen that orders and pays a doctor phone consultation. onCreate copies the intent
 * extras into fields and wires one listener per view; those listeners call back into the static
 * access$ methods. The phone step either creates an order or updates the number on an existing
 * one, and the pay step hands off to AliPayActivity's payment paths. The static pendingOrder and
 * the order id set through setOrderId are shared with the status callbacks. onPaid logs the
 * payment and moves on to the phone order list. Back presses may first ask, at random, why the
 * user did not pay.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.api.ClinicOrderRequest;
import me.garsavio.GarsavioYunqi.api.PaymentStatusRequest;
import me.garsavio.GarsavioYunqi.api.PhoneOrderRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.YunqiApp.R;

/**
 * Pays a phone consultation with a doctor. A new consultation (the hour picked in the phone order
 * dialog) is ordered once the user's phone number is given; an unpaid order from the order list
 * comes with its id ("orderId"), which is the pending order: its status is asked first, since it
 * may have been paid meanwhile. Whether an order is paid is always the server's answer.
 */
public class PaymentActivity extends AliPayActivity {

    /** The unpaid order this screen was opened for, until it is found paid. */
    private static String pendingOrder;

    /**
     * The order id for this screen. It comes from the "orderId" extra, or from getOrderId through
     * access$1500. When it is non-empty, access$1300 updates that order's phone number instead of
     * ordering a new consultation.
     */
    String orderNo;
    String orderInfo;
    /** 0 Alipay, 1 debit card, 2 credit card. */
    int payMethod = 0;
    /**
     * Set to true by access$1500 when the current order becomes the pending one.
     */
    boolean pendingOrderChecked = false;
    String feedbackReason;

    /**
     * These fields are copied from the launching intent in onCreate and never changed afterwards.
     * price stays a string, shown with the yuan sign and logged as it is.
     */
    private String doctorId;
    private String doctorName;
    private String date;
    private String time;
    private String price;
    private String paidSource;

    /**
     * pendingOrder is static, so every PaymentActivity shares it and it outlives any one instance.
     * onCreate overwrites it with its own orderId extra, which is null for a new consultation.
     */
    static String getPendingOrder() {
        return pendingOrder;
    }

    static void clearPendingOrder() {
        pendingOrder = null;
    }

    /** Whether the text is a mobile number: 11 digits starting with 1. */
    static boolean access$800(PaymentActivity activity, String phone) {
        // matches needs the whole string to fit. An 11-digit string beginning with 1 passes; a 10-
        // or 12-digit one, one with a leading +86, or one with spaces fails. A null phone gives
        // false without calling matches.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Asks whether the pending order has been paid (PaymentStatusCallback). */
    static void access$900(PaymentActivity activity) {
        // Dialog 108 goes up before the request, so it is already showing when
        // PaymentStatusCallback gets the answer.
        activity.showDialog(108);
        // The pending order is passed to setOrderId and also named in the request, as access$1100
        // does with orderNo before paying.
        setOrderId(pendingOrder);
        activity.getScheduler().sendRequest(new PaymentStatusRequest(pendingOrder, new PaymentStatusCallback(activity)));
    }

    /** Pays the order in the way payMethod chose; the status is asked when the screen resumes. */
    static void access$1100(PaymentActivity activity) {
        // The order id, the Flurry event and checkingPayment are all set before either payment
        // path starts.
        setOrderId(activity.orderNo);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Amount", activity.price);
        // payMethod 0 logs AlipayWap and 1 logs AlipayDebit. Any other value, for example 2, logs
        // AlipayCredit.
        params.put("PayMethod", activity.payMethod == 0 ? "AlipayWap" : activity.payMethod == 1 ? "AlipayDebit" : "AlipayCredit");
        // The event name is the PaidSource extra, so payments are grouped under the place that
        // opened this screen.
        FlurryAgent.logEvent(activity.paidSource, params);
        checkingPayment = true;
        // Methods 0 and 1 go to startPay with the method number. Every other value goes to
        // startWapCardPayment.
        if (activity.payMethod == 0 || activity.payMethod == 1) {
            activity.startPay(activity.payMethod);
        } else {
            activity.startWapCardPayment();
        }
    }

    /**
     * Sends the phone number: a new consultation is ordered with it (GenerateOrderCallback), the
     * number of an existing order is changed (OrderCreateCallback, which then pays).
     */
    static void access$1300(PaymentActivity activity) {
        // The number is read from the phone field at send time and is not kept in a field.
        String phone = ((EditText) activity.findViewById(R.id.phone)).getText().toString();
        // Dialog 104 is the progress dialog that onCreateDialog builds with a
        // PaymentCancelListener; it stays up while either request runs.
        activity.showDialog(104);
        // TextUtils.isEmpty treats null and "" alike, so either one means no order exists yet and
        // a new one is requested.
        if (TextUtils.isEmpty(activity.orderNo)) {
            activity.getScheduler().sendRequest(new PhoneOrderRequest(activity.doctorId, activity.date, activity.time,
                    phone, new GenerateOrderCallback(activity, true)));
        } else {
            activity.getScheduler().sendRequest(new ClinicOrderRequest(phone, activity.orderNo,
                    new OrderCreateCallback(activity, activity.orderNo)));
        }
    }

    /** The current order becomes the pending one, known to be unpaid. */
    static void access$1500(PaymentActivity activity) {
        // Both values come from getOrderId, so orderNo and pendingOrder agree after this call.
        activity.orderNo = getOrderId();
        pendingOrder = getOrderId();
        activity.pendingOrderChecked = true;
    }

    /** Shows the order, ready to be paid. */
    final void reload() {
        ((TextView) findViewById(R.id.payment_order_info)).setText(getString(R.string.payment_order_made));
        // This only changes views and sends no request. onCreate calls it when the screen opens
        // for an existing order.
        findViewById(R.id.payment_pay_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Each of these three maps a payment-status outcome to one screen step: an alert, the progress
     * dialog, or the paid path.
     */
    final void onPaySucceeded() {
        showAlertDialog();
    }

    final void onPayNotConfirmed() {
        showProgressDialog();
    }

    final void onAlreadyPaid() {
        onPaid();
    }

    @Override
    protected final String getOrderTitle() {
        // The title is the doctor's name followed by a fixed phone-consultation suffix.
        return doctorName + "医生电话咨询";
    }

    @Override
    protected final String getPrice() {
        return price;
    }

    /** The paid order is among the user's phone orders. */
    @Override
    protected final void onPaid() {
        // The Flurry event records the opening source and the amount as the strings received from
        // the intent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Source", paidSource);
        params.put("Amount", price);
        FlurryAgent.logEvent("FinishPayment", params);
        // The order list starts before finish, so the user lands on it rather than on whatever
        // screen opened this one.
        startActivity(new Intent(this, ClinicOrdersListActivity.class));
        finish();
    }

    @Override
    protected final Request createPayRequest() {
        // Every call builds a new status request for the current order id, answered by a
        // PaymentQueryCallback.
        return new PaymentStatusRequest(getOrderId(), new PaymentQueryCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_view);
        titleBar.setTitle("支付订单");
        // getExtras is used unchecked, so this screen must be started with an extras bundle.
        Bundle extras = getIntent().getExtras();
        doctorId = extras.getString("doctorId");
        doctorName = extras.getString("doctorName");
        date = extras.getString("date");
        time = extras.getString("time");
        price = extras.getString("price");
        paidSource = extras.getString("PaidSource");
        orderNo = extras.getString("orderId");
        // Every create replaces the shared pendingOrder with this screen's order, or with null for
        // a new consultation.
        pendingOrder = orderNo;

        ((TextView) findViewById(R.id.payment_doctor_name)).setText(doctorName);
        ((TextView) findViewById(R.id.payment_time)).setText(
                date + " " + extras.getString("weekday") + " " + time);
        ((TextView) findViewById(R.id.payment_duration)).setText(extras.getString("duration"));
        ((TextView) findViewById(R.id.payment_price)).setText(price + "元");
        ((EditText) findViewById(R.id.phone)).setText(extras.getString("phone"));
        // Each view gets its own listener object holding this activity. The three pay views have
        // separate listeners for the default, debit-card and credit-card entries.
        findViewById(R.id.payment_submit_phone).setOnClickListener(new PhoneSubmitClickListener(this));
        findViewById(R.id.pay_via_wap_default).setOnClickListener(new PaymentSubmitClickListener(this));
        findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new PaymentMethodOneClickListener(this));
        findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new PaymentMethodTwoClickListener(this));
        findViewById(R.id.agree).setOnClickListener(new AgreeBoxToggleListener2(this));
        findViewById(R.id.agreement).setOnClickListener(new HelpClickListener(this));
        String servicePhone = getString(R.string.service_phone);
        // The service number comes from resources and is handed to CallConfirmClickListener
        // together with this activity.
        findViewById(R.id.payment_service_phone).setOnClickListener(new CallConfirmClickListener(this, servicePhone));
        // An orderId means the order already exists, so the pay views show at once. Without one,
        // the layout stays as inflated until an order is made.
        if (!TextUtils.isEmpty(orderNo)) {
            reload();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only dialog 104 is built here. Other ids, such as 108, are left to AliPayActivity.
        if (id == 104) {
            return DialogFactory.createProgressDialog(this, getString(R.string.generating_order),
                    new PaymentCancelListener(this));
        }
        return super.onCreateDialog(id);
    }

    @Override
    public void onBackPressed() {
        // A true result means askWhyUnpaid took over, either by showing the question or by
        // finishing the screen, so the normal back handling is skipped.
        if (!askWhyUnpaid(this, new PaymentFeedbackDialogListener(this))) {
            super.onBackPressed();
        }
    }

    /**
     * Three of ten who leave a pay screen are asked why, once per version (the listener takes the
     * answer); false lets the others go back as usual.
     */
    static boolean askWhyUnpaid(AliPayActivity activity, DialogInterface.OnClickListener listener) {
        // Math.random()*10 truncates to a value from 0 to 9. Only 0, 1 and 2 go on, so about three
        // presses in ten reach the question.
        if ((int) (Math.random() * 10) >= 3) {
            return false;
        }
        try {
            // The version name is part of the flag key, so each app version gets its own single
            // ask.
            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            SharedPreferences pref = activity.getSharedPreferences("GarsaVio", 0);
            // If the question was already asked for this version, the screen closes here rather
            // than returning false. Back still leaves, just through finish.
            if (pref.getBoolean("GarsaVio_PayFeedback_" + version, false)) {
                activity.finish();
                return true;
            }
            // The flag is saved before the dialog is built, so this counts as the one ask even if
            // the question is never answered.
            pref.edit().putBoolean("GarsaVio_PayFeedback_" + version, true).commit();
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be read, the screen simply closes without
            // asking.
            activity.finish();
            return true;
        }
        // The dialog cannot be cancelled, so leaving it means picking an item; the given listener
        // then decides what happens next.
        new AlertDialog.Builder(activity).setTitle("您未完成支付的原因?")
                .setItems(activity.getResources().getStringArray(R.array.pay_feedback_choice), listener)
                .setCancelable(false).create().show();
        return true;
    }
}
