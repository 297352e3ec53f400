/*
 * Takes the subscription detail reply for HealthAlertSubscriptionDetailActivity. On success it
 * stores the detail on the activity and calls bindDetail. On failure it clears the detail and
 * swaps the scroll content for the refresh area. Both paths write activity.detail, so after either
 * one it is null exactly when the error state is on screen.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;

import me.garsavio.GarsavioYunqi.api.SubscriptionDetail;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Binds the loaded subscription. A failure or an empty reply closes the loading dialog and shows
 * the refresh area, whose tap loads again.
 */
final class SubscriptionDetailCallback implements RequestCallback {
	final HealthAlertSubscriptionDetailActivity activity;

	SubscriptionDetailCallback(HealthAlertSubscriptionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		activity.detail = (SubscriptionDetail) response.getData();
		if (activity.detail == null) {
			onFailure(request, null);
		} else {
			activity.bindDetail();
		}
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		// Cleared so that a detail from an earlier load does not outlive a failed reload.
		activity.detail = null;
		try {
			// dismissDialog throws IllegalArgumentException when no dialog with this id was shown,
			// so the failure path works whether or not the loading dialog is up.
			activity.dismissDialog(1010);
		} catch (IllegalArgumentException e) {
		}
		activity.detailScroll.setVisibility(View.GONE);
		activity.refreshLayout.setVisibility(View.VISIBLE);
	}
}
