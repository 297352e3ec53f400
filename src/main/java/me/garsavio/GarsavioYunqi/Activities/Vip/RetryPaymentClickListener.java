package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Balance button on the pay screen. It only delegates to payWithBalance.
 */
final class RetryPaymentClickListener implements View.OnClickListener {
	final AskChoosedDocPayActivity activity;

	RetryPaymentClickListener(final AskChoosedDocPayActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		AskChoosedDocPayActivity.payWithBalance(activity);
	}

}
