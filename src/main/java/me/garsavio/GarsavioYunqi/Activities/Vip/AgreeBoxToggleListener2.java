/*
 * Flips the enabled state of the agree_box view in the payment activity each time the listener's
 * view is clicked.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.YunqiApp.R;

final class AgreeBoxToggleListener2 implements View.OnClickListener {
	final PaymentActivity activity;

	AgreeBoxToggleListener2(final PaymentActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		// Reads the current state and writes its inverse, so two clicks bring the box back where
		// it started; each lookup goes through findViewById.
		boolean newState = !activity.findViewById(R.id.agree_box)
				.isEnabled();
		activity.findViewById(R.id.agree_box).setEnabled(newState);
	}

}
