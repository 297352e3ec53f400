/*
 * Ends HealthAlertContentActivity by calling finish when its loading dialog is cancelled, for
 * example by the back key.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.DialogInterface;

/**
 * Cancelling the page's loading dialog closes the screen.
 */
final class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final HealthAlertContentActivity activity;

	LoadingCancelListener(HealthAlertContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
