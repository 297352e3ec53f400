/*
 * Sends a refresh tap to whichever screen the listener was built for. Each constructor sets
 * exactly one of the two fields and leaves the other null.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;

/**
 * The refresh area of the settings screen or of the subscription screen: a tap loads that
 * screen's data again.
 */
final class RefreshClickListener implements View.OnClickListener {
	private final HealthAlertSettingActivity settingActivity;
	private final HealthAlertSubscriptionDetailActivity detailActivity;

	RefreshClickListener(HealthAlertSettingActivity activity) {
		this.settingActivity = activity;
		this.detailActivity = null;
	}

	RefreshClickListener(HealthAlertSubscriptionDetailActivity activity) {
		this.settingActivity = null;
		this.detailActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A non-null settings screen wins; otherwise the detail screen is used, and it is never
		// null because of the constructors.
		if (settingActivity != null) {
			settingActivity.loadSettings();
		} else {
			detailActivity.loadDetail();
		}
	}
}
