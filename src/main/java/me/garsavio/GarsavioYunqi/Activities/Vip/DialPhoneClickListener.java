/*
 * Places a phone call when the confirm button of the call dialog is pressed.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DialPhoneClickListener implements DialogInterface.OnClickListener {
	final CallConfirmClickListener owner;
	private final String phone;

	DialPhoneClickListener(final CallConfirmClickListener theowner, final String p) {
	owner = theowner;
	phone = p;
}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// For a phone of "4001234567" the URI becomes "tel:4001234567".
		String p = "tel:" + phone;
		Intent intent = new Intent();
		// ACTION_CALL dials at once, without the dialler asking, and needs the CALL_PHONE
		// permission.
		intent.setAction("android.intent.action.CALL");
		intent.setData(Uri.parse(p));
		// Starts the call from the PaymentActivity, which is reached through the confirm
		// listener's owner.
		owner.owner.startActivity(intent);
	}

}
