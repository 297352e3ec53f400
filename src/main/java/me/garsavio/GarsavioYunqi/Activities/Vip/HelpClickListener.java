package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * Opens the clinic terms page from the payment screen whenever the view is clicked.
 */
final class HelpClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	HelpClickListener(final PaymentActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.startClinicTerms(activity);
	}

}
