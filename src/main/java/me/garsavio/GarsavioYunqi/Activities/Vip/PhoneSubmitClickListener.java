/*
 * Validates the phone number typed into the payment screen and continues to access$1300 only when
 * access$800 accepts it.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.YunqiApp.R;

final class PhoneSubmitClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PhoneSubmitClickListener(final PaymentActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		// The text is passed exactly as typed, with no trimming, so leading or trailing spaces
		// reach the check.
		String phoneStr = ((EditText) activity.findViewById(R.id.phone))
				.getText().toString();
		if (!PaymentActivity.access$800(activity, phoneStr)) {
			Toast.makeText(activity, R.string.invalid_phone, Toast.LENGTH_SHORT).show();
		} else {
			PaymentActivity.access$1300(activity);
		}
	}

}
