/*
 * Shows a finished top-up: the added amount from the PRICE extra, and the new total as the BALANCE
 * extra plus that amount, e.g. 100 and 50 give 150; a missing extra counts as 0. The goto_ask
 * button is wired to SuccessDoneClickListener.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.YunqiApp.R;

public class AddUserBalanceSuccessActivity extends CYDoctorNetworkActivity {
	
	private int balance;
	private int price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_user_balance_success_view);
		titleBar.setTitle("充值成功");
		balance = getIntent().getIntExtra("BALANCE", 0);
		price = getIntent().getIntExtra("PRICE", 0);
		
		TextView priceAdded = (TextView)findViewById(R.id.price_added);
		priceAdded.setText(String.valueOf(price));
		
		TextView priceTotal = (TextView)findViewById(R.id.price_total);
		priceTotal.setText(String.valueOf(balance+price));
		
		findViewById(R.id.goto_ask).setOnClickListener(new SuccessDoneClickListener(this));
	}

}
