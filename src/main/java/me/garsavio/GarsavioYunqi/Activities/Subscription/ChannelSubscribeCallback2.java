/*
 * Completes a subscribe request started from ChannelInfoDetailActivity and dismisses the dialog
 * first in both callbacks. A successful SuccessResult logs a Flurry "Subscribe" event with the
 * channel name, shows a toast, swaps the not-subscribed layout for the subscribed one, turns both
 * push switch images on and sets subscribed. Any other outcome only shows the failure toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.api.SuccessResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ChannelSubscribeCallback2 implements RequestCallback {

	ChannelSubscribeCallback2(ChannelInfoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		activity.dismissDialog(12309);
		Toast.makeText(activity, activity.getString(R.string.add_subscription_failure),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Request req, Response response) {
		activity.dismissDialog(12309);
		SuccessResult successResult = (SuccessResult) response.getData();
		if (successResult.success) {
			// 添加大数据监测
			HashMap<String, String> paras = new HashMap<String, String>();
			// This reads channelInfo.name, so the channel details must already be loaded before a
			// subscribe request completes.
			paras.put("title", activity.channelInfo.name);
			FlurryAgent.logEvent("Subscribe", paras);
			Toast.makeText(activity, activity.getString(R.string.add_subscription_success), Toast.LENGTH_SHORT).show();
			//refresh view
			activity.noSubscribedLayout.setVisibility(View.GONE);
			activity.subscribedLayout.setVisibility(View.VISIBLE);
			activity.noChannelSwitchImage.setImageResource(R.drawable.switch_on);
			activity.channelSwitchImage.setImageResource(R.drawable.switch_on);
			// The subscribed flag is later passed on by ChannelDetailClickListener when it opens
			// the channel's list screen.
			activity.subscribed = true;
				
		} else {
			Toast.makeText(activity, activity.getString(R.string.add_subscription_failure),
					Toast.LENGTH_SHORT).show();
		}
		
	}

	final ChannelInfoDetailActivity activity;
	
}
