package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class PaymentModeOneClickListener implements View.OnClickListener {
	final AskChoosedDocPayActivity activity;

	PaymentModeOneClickListener(final AskChoosedDocPayActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		// Sets payment method 1, then the order is requested with that value in place.
		activity.payMethod = 1;
		AskChoosedDocPayActivity.requestOrder(activity);
	}

}
