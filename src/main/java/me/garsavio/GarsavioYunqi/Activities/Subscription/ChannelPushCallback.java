/*
 * Finishes an enable-push request for ChannelInfoDetailActivity. The dialog is dismissed on every
 * outcome. Only a SuccessResult reporting success turns both switch images on and sets
 * pushEnabled.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.SuccessResult;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ChannelPushCallback implements RequestCallback {

	ChannelPushCallback(ChannelInfoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		activity.dismissDialog(24597);
		Toast.makeText(activity, activity.getString(R.string.add_push_failure),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Request req, Response response) {
		activity.dismissDialog(24597);
		SuccessResult successResult = (SuccessResult) response.getData();
		// A delivered response with success false shows the same failure toast as a network
		// failure and leaves pushEnabled unchanged.
		if (successResult.success) {
			Toast.makeText(activity, activity.getString(R.string.add_push_success), Toast.LENGTH_SHORT).show();
			activity.noChannelSwitchImage.setImageResource(R.drawable.switch_on);
			activity.channelSwitchImage.setImageResource(R.drawable.switch_on);
			// With pushEnabled true, the next switch tap takes the disablePush branch in the
			// toggle listeners.
			activity.pushEnabled = true;
				
		} else {
			Toast.makeText(activity, activity.getString(R.string.add_push_failure),
					Toast.LENGTH_SHORT).show();
		}
		
	}

	final ChannelInfoDetailActivity activity;
	
}
