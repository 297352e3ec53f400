/*
 * Lets the user add money to the account balance through the inherited payment flow. onCreate
 * picks a layout, reads the current balance from the intent and wires three pay buttons. Each
 * button listener checks the typed amount, stores it and a pay method code in this class's
 * package-visible fields, shows dialog 1 and sends a create-order request.
 * AddBalancePaymentCallback then stores the order id and starts payment. The status request built
 * by createPayRequest reports back through PaymentStatusCallback, which calls onPaid when the
 * payment succeeds.
 */
package me.garsavio.Common.Activities.UserCenter;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Vip.AliPayActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.api.PaymentStatusRequest;
import me.garsavio.YunqiApp.R;

public class AddBalanceActivity extends AliPayActivity {
    /**
     * Balance held before the top-up, passed on to the success screen; it is 0 when the intent
     * carries no BALANCE extra.
     */
    private int balance;
    EditText amountInput;
    int amount;
    /**
     * Pay method code set by the clicked button: 0 for the default button, 1 for debit card, 2 for
     * credit card; it stays -1 until a button is pressed.
     */
    int payMethod = -1;

    // Lets callbacks outside this class flag that a payment check is pending.
    static void markCheckingPayment() {
        checkingPayment = true;
    }

    @Override
    protected final String getOrderTitle() {
        return "春雨掌上医生余额充值";
    }

    @Override
    protected final String getPrice() {
        return "" + this.amount;
    }

    @Override
    protected final void onPaid() {
        // finish only schedules the end of the activity, so the activity can still serve as
        // context for the success screen started below.
        this.finish();
        HashMap params = new HashMap();
        params.put("Source", "PayFromDeposit");
        params.put("Amount", String.valueOf(this.amount));
        if (this.payMethod == 0) {
            params.put("PayMethod", "AlipayWap");
        } else if (this.payMethod == 1) {
            params.put("PayMethod", "AlipayDebit");
        } else {
            params.put("PayMethod", "AlipayCredit");
        }
        FlurryAgent.logEvent("FinishPayment", params);
        ActivityNavigator.startAddUserBalanceSuccess(this, this.balance, this.amount);
    }

    @Override
    protected final Request createPayRequest() {
        return new PaymentStatusRequest(this.getOrderId(), new PaymentStatusCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Levels 3 and 4 get the alternate layout, so both layouts must contain every view id
        // looked up below.
        if (GarsavioDoctor.subscriptionLevel != 3 && GarsavioDoctor.subscriptionLevel != 4) {
            this.setContentView(R.layout.add_user_balance_view);
        } else {
            this.setContentView(R.layout.yuer_view_add_balance);
        }
        this.titleBar.setTitle("账户充值");
        this.balance = this.getIntent().getIntExtra("BALANCE", 0);
        this.amountInput = (EditText) this.findViewById(R.id.edit_price_text);
        this.findViewById(R.id.pay_via_wap_default).setOnClickListener(new DefaultPayClickListener(this));
        this.findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new CreditCardPayClickListener(this));
        this.findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new DebitCardPayClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == 1) {
            dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.submiting_balance_payment), new AddBalanceCancelListener(this));
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
