/*
 * Handles the server's reply to a subscribe request sent from
 * HealthAlertSubscriptionDetailActivity. Only a reply carrying a HealthSubscribeResult with its
 * success flag set counts as success; every other reply goes to onFailure, which shows a toast and
 * changes nothing else.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.HealthSubscribeResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Reply to the subscribe bars. On success both bars hide and the alert list reloads when next
 * shown.
 */
final class SubscribeCallback implements RequestCallback {
	final HealthAlertSubscriptionDetailActivity activity;

	SubscribeCallback(HealthAlertSubscriptionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		HealthSubscribeResult result = (HealthSubscribeResult) response.getData();
		// A null result and an explicit success of false both go to onFailure with no exception,
		// so the user sees the same failure toast for each.
		if (result == null || !result.success) {
			onFailure(request, null);
			return;
		}
		// Relies on activity.detail having been loaded before a subscribe was sent.
		activity.detail.subscribed = true;
		activity.subscribeLayout1.setVisibility(View.GONE);
		activity.subscribeLayout2.setVisibility(View.GONE);
		// Only sets a flag here; the alert list does no work until it is shown again.
		HealthAlertActivity.setNeedRefresh();
		Toast.makeText(activity, "订阅成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		Toast.makeText(activity, "订阅失败", Toast.LENGTH_SHORT).show();
	}
}
