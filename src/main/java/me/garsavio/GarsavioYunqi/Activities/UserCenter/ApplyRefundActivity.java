/*
 * Lets the user ask for a refund of the account balance by entering a phone number. applyRefund
 * shows progress dialog 35122, reads the phone_num field and sends a BalanceRefundRequest, whose
 * result goes to ApplyRefundCallback. onCreateDialog builds that dialog with
 * ApplyRefundCancelListener attached. onCreate wires the submit button to
 * ApplyRefundClickListener.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.BalanceRefundRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

public class ApplyRefundActivity extends CYDoctorNetworkActivity {

	/**
	 * 提交退款申请
	 */
	static void applyRefund(ApplyRefundActivity activity) {
		// This id must match the one checked in onCreateDialog, otherwise the parent's
		// onCreateDialog handles the request and this progress dialog is never built.
		activity.showDialog(35122);
		String phone = ((EditText) activity.findViewById(R.id.phone_num)).getText().toString();
		activity.getScheduler().sendRequest(new BalanceRefundRequest(phone, new ApplyRefundCallback(activity)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_for_refund_view);
		
		titleBar.setTitle("申请退款");
		
		findViewById(R.id.submit).setOnClickListener(new ApplyRefundClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 35122) {
			return DialogFactory.createProgressDialog(this, getString(R.string.loading_account_balance),
					new ApplyRefundCancelListener(this));
		}
		return super.onCreateDialog(id);
	}
}
