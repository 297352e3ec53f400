/*
 * Opens the more-surveys page in a common web view, titled with a fixed label.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.support.SessionManager;

final class SurveyClickListener implements View.OnClickListener {

	final HealthAlertActivity activity;

	SurveyClickListener(HealthAlertActivity healthalertactivity) {
		activity = healthalertactivity;
	}

	@Override
	public final void onClick(View v) {
		SessionManager sessionManager = SessionManager.getInstance(activity);
		// The URL is the API host plus the survey path, with platform, device id and version
		// parameters. A user parameter carrying the session name is added only when logged in.
		ActivityNavigator.startCommonWebView(activity, "我想订阅", String.format((new StringBuilder("%s/health/more_health_survey/?platform=android&device_id=%s%s")).append(ClinicInfo.getVersionParam()).toString(), new Object[] {ApiConfig.getApiHost(), DeviceInfo.getInstance(activity).getDeviceId(), sessionManager.isLoggedIn() ? String.format("&user=%s", new Object[] {
			sessionManager.getName()
		}) : ""
		}));
	}
}
