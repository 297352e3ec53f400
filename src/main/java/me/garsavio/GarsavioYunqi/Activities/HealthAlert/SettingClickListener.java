/*
 * Opens HealthAlertSettingActivity when the settings view is clicked, as a plain start with no
 * result expected.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SettingClickListener implements View.OnClickListener {
	final HealthAlertActivity activity;

	SettingClickListener(HealthAlertActivity healthalertactivity) {
		activity = healthalertactivity;
	}

	@Override
	public final void onClick(View view) {
		Activity activity2 = activity;
		activity2.startActivity(new Intent(activity2, HealthAlertSettingActivity.class));
	}
}
