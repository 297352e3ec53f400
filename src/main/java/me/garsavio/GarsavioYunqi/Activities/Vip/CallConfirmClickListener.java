/*
 * Asks the user to confirm a call to the customer-service number before dialling it from the
 * payment activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.view.View;

final class CallConfirmClickListener implements View.OnClickListener {
	final PaymentActivity owner;
	private final String phone;

	CallConfirmClickListener(final PaymentActivity activity, final String p) {
		owner = activity;
		phone = p;
	}

	@Override
	public final void onClick(View view) {
		// The cancel button has no listener and only closes the dialog, while the confirm button
		// hands the number to DialPhoneClickListener, which places the call.
		new AlertDialog.Builder(owner)
				.setMessage("您确定拨打客服电话" + phone + "吗?")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialPhoneClickListener(this, phone))
				.show();
	}

}
