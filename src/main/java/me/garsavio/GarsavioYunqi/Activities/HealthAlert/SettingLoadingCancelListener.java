/*
 * Calls finish on the settings screen when its loading dialog is cancelled.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog closes the settings screen and abandons the load.
 */
final class SettingLoadingCancelListener implements DialogInterface.OnCancelListener {
	final HealthAlertSettingActivity activity;

	SettingLoadingCancelListener(HealthAlertSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
