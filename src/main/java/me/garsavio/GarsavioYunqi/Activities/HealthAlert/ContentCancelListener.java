package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.DialogInterface;

/**
 * Handles cancelling the content activity's share list: sharing ends, so taps work again.
 */
final class ContentCancelListener implements DialogInterface.OnCancelListener {
	final HealthAlertContentActivity activity;
	ContentCancelListener(HealthAlertContentActivity healthalertcontentactivity) {
		activity = healthalertcontentactivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
        HealthAlertContentActivity.access$1300(activity);
	}
}
