package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class PaymentModeTwoClickListener implements View.OnClickListener {
	final AskChoosedDocPayActivity activity;

	PaymentModeTwoClickListener(final AskChoosedDocPayActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		// Sets payment method 2 before the order is requested, so the payment sees the new value.
		activity.payMethod = 2;
		AskChoosedDocPayActivity.requestOrder(activity);
	}

}
