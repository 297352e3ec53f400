/*
 * Sends a tap on the share area to onFavorClicked(false), but only while the activity's sharing
 * flag is false.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;

/**
 * The share area opens the share list without a favor. Taps while sharing are dropped.
 */
final class ShareClickListener implements View.OnClickListener {
	final HealthAlertContentActivity activity;

	ShareClickListener(HealthAlertContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.sharing) {
			activity.onFavorClicked(false);
		}
	}
}
