/*
 * Completes an unsubscribe request for ChannelInfoDetailActivity, dismissing the dialog in both
 * callbacks. Only a SuccessResult with success true shows the success toast, brings back the
 * not-subscribed layout, hides the subscribed one and clears subscribed. Everything else shows the
 * failure toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.SuccessResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ChannelUnsubscribeCallback implements RequestCallback {

	ChannelUnsubscribeCallback(ChannelInfoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		activity.dismissDialog(4117);
		Toast.makeText(activity, activity.getString(R.string.delete_subscription_failure),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Request req, Response response) {
		activity.dismissDialog(4117);
		SuccessResult successResult = (SuccessResult) response.getData();
		// Unlike the subscribe path, the push switch images and pushEnabled are left as they were.
		if (successResult.success) {
			Toast.makeText(activity, activity.getString(R.string.delete_subscription_success), Toast.LENGTH_SHORT).show();
			//refresh view
			activity.noSubscribedLayout.setVisibility(View.VISIBLE);
			activity.subscribedLayout.setVisibility(View.GONE);
			activity.subscribed = false;
				
		} else {
			Toast.makeText(activity, activity.getString(R.string.delete_subscription_failure),
					Toast.LENGTH_SHORT).show();
		}
		
	}

	final ChannelInfoDetailActivity activity;
}
