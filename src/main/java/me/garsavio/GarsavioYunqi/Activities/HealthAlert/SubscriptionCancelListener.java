/*
 * Cancel hook for the detail activity's loading dialog: cancelling the dialog closes the whole
 * detail screen.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.DialogInterface;

final class SubscriptionCancelListener implements DialogInterface.OnCancelListener {
	final HealthAlertSubscriptionDetailActivity activity;
	SubscriptionCancelListener(HealthAlertSubscriptionDetailActivity subscriptiondetailactivity) {
		activity = subscriptiondetailactivity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		activity.finish();
	}
}
