/*
 * Completes a channel subscribe request for ChannelInfoListActivity. Both outcomes close dialog 1.
 * Only a true success flag in the response marks the channel subscribed and swaps the subscribe
 * bar for the title bar's right button.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.SuccessResult;

final class ChannelSubscribeCallback implements RequestCallback {
	final ChannelInfoListActivity activity;

	ChannelSubscribeCallback(ChannelInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		activity.dismissDialog(1);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		activity.dismissDialog(1);
		// If the response's success flag is false, nothing changes beyond closing the dialog, and
		// no message is shown.
		if (((SuccessResult) response.getData()).success) {
			ChannelInfoListActivity.markSubscribed(activity);
			activity.subscribeLayout.setVisibility(View.GONE);
			activity.titleBar.setRightButtonVisibility(View.VISIBLE);
			Toast.makeText(activity, "订阅成功", Toast.LENGTH_SHORT).show();
		}
	}
}
