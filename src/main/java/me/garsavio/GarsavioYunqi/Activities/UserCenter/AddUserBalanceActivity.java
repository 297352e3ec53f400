/*
 * Lets the user top up their account balance using the Alipay flow inherited from AliPayActivity.
 * submitPayment checks the typed amount, stores it in amount, shows progress dialog 1 and sends an
 * AddBalanceRequest. The overridden getOrderTitle, getPrice and createPayRequest give the parent
 * the order details and the status request. onPaid closes this screen and opens the success screen
 * with the old balance and the added amount.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Vip.AliPayActivity;
import me.garsavio.GarsavioYunqi.api.AddBalanceRequest;
import me.garsavio.GarsavioYunqi.api.PaymentStatusRequest;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

/**
 * 基于AliPayActivity实现充值Activity
 */
public class AddUserBalanceActivity extends AliPayActivity {
	EditText priceInput;
	/**
	 * Balance before the top-up, read from the BALANCE extra (0 if missing) and passed on to the
	 * success screen.
	 */
	private int balance;
	int amount;
	/**
	 * Payment channel code: 0 is logged as AlipayWap, 1 as AlipayDebit, and any other value,
	 * including the initial -1, as AlipayCredit.
	 */
	int payMethod = -1;

	/**
	 * 校验输入的金额并提交充值订单
	 */
	static void submitPayment(AddUserBalanceActivity activity) {
		String text = activity.priceInput.getEditableText().toString();
		// Empty input, or at most nine digits that parse to zero such as "0" or "000", shows the
		// prompt below. Ten or more characters short-circuit before parseInt, so a value like
		// "1234567890" that would overflow an int is never parsed.
		if (text.length() != 0 && (text.length() > 9 || Integer.parseInt(text) != 0)) {
			// The leading zero is checked before the length, so "0123456789" gets this message
			// instead of the too-large one; "05" also ends up here.
			if (text.startsWith("0"))
				Toast.makeText(activity, "请勿以0开头", Toast.LENGTH_SHORT).show();
			else if (text.length() > 9)
				Toast.makeText(activity, "您充的太多啦，让我再数一会儿", Toast.LENGTH_SHORT).show();
			else {
				// Only up to nine digits without a leading zero reach this point, e.g. "500", so
				// the value fits in an int; amount keeps it for getPrice and onPaid.
				int price = activity.amount = Integer.parseInt(text);
				// Id 1 matches the progress dialog built in onCreateDialog.
				activity.showDialog(1);
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("Amount", String.valueOf(activity.amount));
				if(activity.payMethod ==0) 
					param.put("PayMethod", "AlipayWap");
				else if(activity.payMethod ==1) 
					param.put("PayMethod", "AlipayDebit");
				else
					param.put("PayMethod", "AlipayCredit");

				FlurryAgent.logEvent("PayFromDeposit", param);
				// The request gets the numeric payMethod code, not the logged string.
				activity.getScheduler().sendRequest(
						new AddBalanceRequest(price, activity.payMethod, new AddBalanceCallback(activity)));
			}
		} else {
			Toast.makeText(activity, "请输入充值金额", Toast.LENGTH_SHORT).show();
		}
	}

	static void markDataChanged() {
		// Sets the parent's checkingPayment flag, which is static, so every instance shares it.
		checkingPayment = true;
	}
	
	@Override
	protected final String getOrderTitle() {
		return "示例应用余额充值";
	}
	
	@Override
	protected final String getPrice() {
		// Gives the amount as a decimal string, e.g. 500 becomes "500"; it is 0 until
		// submitPayment stores a value.
		return "" + amount;
	}
	
	
	@Override
	protected final void onPaid() {
		// finish only asks for the activity to close, so the logging and navigation below still
		// run.
		this.finish();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("Source", "PayFromDeposit");
		param.put("Amount", String.valueOf(amount));
		if(payMethod ==0) 
			param.put("PayMethod", "AlipayWap");
		else if(payMethod ==1) 
			param.put("PayMethod", "AlipayDebit");
		else
			param.put("PayMethod", "AlipayCredit");
			
		FlurryAgent.logEvent("FinishPayment", param);
		
		ActivityNavigator.startAddUserBalanceSuccess(this, balance, amount);
	}

	@Override
	protected final Request createPayRequest() {
		return new PaymentStatusRequest(getOrderId(), new AddBalanceResultCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_user_balance_view);
		titleBar.setTitle("账户充值");
		balance = getIntent().getIntExtra("BALANCE", 0);

		priceInput = (EditText) findViewById(R.id.edit_price_text);

		findViewById(R.id.pay_via_wap_default).setOnClickListener(
				new AddBalanceClickListener(this));
		findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new AddBalanceOption2Listener(this));
		findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new AddBalanceOption1Listener(this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			return DialogFactory.createProgressDialog(this, getString(R.string.submiting_balance_payment),
					new FinishOnCancelListener(this));
		}
		return super.onCreateDialog(id);
	}
}
