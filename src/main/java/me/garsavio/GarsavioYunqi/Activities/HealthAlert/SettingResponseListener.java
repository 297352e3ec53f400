/*
 * Receives the settings list for HealthAlertSettingActivity. It stores the list in the activity,
 * closes dialog 1011, hides the refresh area and shows either the list or the hint. The list uses
 * the activity's static adapter.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Fills the settings list (HealthAlertItem with a check box each). An empty list shows the hint;
 * a failure or a reply without data leaves the refresh area showing, whose tap loads again.
 */
final class SettingResponseListener implements RequestCallback {
	final HealthAlertSettingActivity activity;

	SettingResponseListener(HealthAlertSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// Stored before the null check, so a reply without data also leaves settings null.
		activity.settings = (ArrayList) response.getData();
		if (activity.settings == null) {
			onFailure(request, null);
			return;
		}
		try {
			// dismissDialog throws IllegalArgumentException when dialog 1011 was never shown, and
			// that is ignored here.
			activity.dismissDialog(1011);
		} catch (IllegalArgumentException e) {
		}
		activity.refreshArea.setVisibility(View.GONE);
		// The adapter is a static field, so all instances of the settings screen share it.
		HealthAlertSettingActivity.adapter.setItems("", activity.settings);
		activity.listView.setAdapter(HealthAlertSettingActivity.adapter);
		activity.listView.setEnabled(true);
		if (activity.settings.size() > 0) {
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.hintView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		try {
			activity.dismissDialog(1011);
		} catch (IllegalArgumentException e) {
		}
		// Shown again so that tapping it can start a new load.
		activity.refreshArea.setVisibility(View.VISIBLE);
		Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
	}
}
