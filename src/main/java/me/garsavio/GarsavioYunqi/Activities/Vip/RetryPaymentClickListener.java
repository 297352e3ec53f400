package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * Retry button on the pay screen. It only delegates to access$1400.
 */
final class RetryPaymentClickListener implements View.OnClickListener {
	final AskChoosedDocPayActivity activity;

	RetryPaymentClickListener(final AskChoosedDocPayActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		AskChoosedDocPayActivity.access$1400(activity);
	}

}
