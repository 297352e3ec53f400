/*
 * Base screen for paying an order through a web payment flow. Subclasses supply the order title,
 * price, status request and the step taken once paid; this class launches the payment screens and
 * checks the outcome on resume. The order id and paid flag are static, shared by every instance,
 * and reset in onCreate. markPayReturned sets the flags, so the next onResume either reports
 * success at once or shows a progress dialog and sends the status request.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.dialog.OrderFailDialog;
import me.garsavio.GarsavioYunqi.dialog.OrderFinishDialog;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

public abstract class AliPayActivity extends CYDoctorNetworkActivity {

    /**
     * Static, so shared across instances, and reset to empty in every onCreate.
     */
    private static String orderId = "";
    private static boolean paid = false;
    public static boolean checkingPayment = false;

    public static void markPayReturned(String payOrderId) {
        // Only a returned id equal to the stored one marks the order paid. checkingPayment is set
        // either way, so onResume will at least query the status.
        if (orderId.equals(payOrderId)) {
            paid = true;
        }
        checkingPayment = true;
    }

    public static void setOrderId(String payOrderId) {
        orderId = payOrderId;
    }

    protected static String getOrderId() {
        return orderId;
    }

    protected static void markPaid() {
        paid = true;
    }

    protected abstract String getOrderTitle();

    protected abstract String getPrice();

    protected void onPayResult(int resultCode) {

    }

    protected abstract void onPaid();

    protected abstract Request createPayRequest();

    protected void onBeforePayDialog() {

    }

    protected void onBeforeAlertDialog() {

    }

    /**
     * Launches the payment with the subclass's title and price and the stored order id; the method
     * number is passed through unchanged.
     */
    public final void startPay(int method) {
        ActivityNavigator.startPayViaWap(this, this.getOrderTitle(), getPrice(), orderId, method);
    }

    /**
     * Card payment goes to its own chooser screen, carrying the same three values as orderTitle,
     * price and orderId extras.
     */
    public final void startWapCardPayment() {
        String orderTitle = getOrderTitle();
        String price = getPrice();
        String payOrderId = orderId;
        Intent intent = new Intent(this, ChooseCreditCardPaidViaWapActivity.class);
        intent.putExtra("orderTitle", orderTitle);
        intent.putExtra("price", price);
        intent.putExtra("orderId", payOrderId);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A newly created payment screen starts with no order id and not paid.
        orderId = "";
        paid = false;
    }

    public final void showProgressDialog() {
        onBeforePayDialog();

        // The subclass hook runs first, then a cancelable OrderFailDialog shows with no cancel
        // listener.
        OrderFailDialog dlg = new OrderFailDialog(AliPayActivity.this);
        dlg.setCancelable(true);
        dlg.setOnCancelListener(null);
        dlg.show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog ids 101, 103, 105 and 108 each build a progress dialog with its own message; any
        // other id falls to the superclass. Id 108 is the one onResume shows while the order
        // status is checked.
        switch (id) {
            case 103: {
                Dialog dlg = DialogFactory.createProgressDialog(
                        AliPayActivity.this, getString(R.string.downloading_alipay_hint), null);
                return dlg;
            }
            case 108: {
                Dialog dlg = DialogFactory.createProgressDialog(
                        AliPayActivity.this, getString(R.string.checking_order_status), null);
                return dlg;
            }
            case 105: {
                Dialog dlg = DialogFactory.createProgressDialog(
                        AliPayActivity.this, getString(R.string.submiting_phone), null);
                return dlg;
            }
            case 101: {
                Dialog dlg = DialogFactory.createProgressDialog(
                        AliPayActivity.this, getString(R.string.downloading_audio_hint), null);
                return dlg;
            }
            default: {
                return super.onCreateDialog(id);
            }
        }
    }

    protected final void showAlertDialog() {
        onBeforeAlertDialog();
        OrderFinishDialog dlg = new OrderFinishDialog(AliPayActivity.this);
        dlg.setCancelable(true);
        // Unlike showProgressDialog, cancelling this dialog runs OrderFinishCancelListener.
        dlg.setOnCancelListener(new OrderFinishCancelListener(this));
        dlg.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A confirmed payment wins: checkingPayment is cleared, result 0 is reported and onPaid
        // runs. Otherwise, if a check was requested, the status dialog opens and the subclass's
        // request is sent. Clearing the flag afterwards keeps later resumes from sending the
        // request again.
        if (paid) {
            checkingPayment = false;
            onPayResult(0);
            onPaid();
        } else if (checkingPayment) {
            showDialog(108);
            getScheduler().sendRequest(this.createPayRequest());
            checkingPayment = false;
        }
    }
}
