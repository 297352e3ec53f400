/*
 * Subscribes to the shown information on a tap. It shows a short toast, then sends a
 * HealthSubscribeRequest with the activity's infoId and 1, answered through SubscribeCallback.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.HealthSubscribeRequest;

final class SubscriptionClickListener implements View.OnClickListener {
	final HealthAlertSubscriptionDetailActivity activity;
	SubscriptionClickListener(HealthAlertSubscriptionDetailActivity subscriptiondetailactivity) {
		activity = subscriptiondetailactivity;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(activity, "订阅中...", Toast.LENGTH_SHORT).show();
		activity.getScheduler().sendRequest(new HealthSubscribeRequest(activity.infoId, 1, new SubscribeCallback(activity)));
	}
}
