/*
 * Receives the channel-detail request result for ChannelInfoDetailActivity. Both paths first
 * dismiss the progress dialog. Then it either fills the activity's channelInfo and redraws it, or
 * shows a toast and closes the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.api.ChannelInfo;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class ChannelInfoLoadCallback implements RequestCallback {

	ChannelInfoLoadCallback(ChannelInfoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		activity.dismissDialog(34424);
		Toast.makeText(activity, "获取信息失败,请重试", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onSuccess(Request req, Response response) {
		activity.dismissDialog(34424);

		activity.channelInfo = (ChannelInfo) response.getData();
		// A success whose data is null is treated like a failure, so the screen closes rather than
		// showing an empty channel.
		if (activity.channelInfo == null) {
			this.onFailure(req, null);
		} else {
			// shareText is copied before showChannelInfo so the refreshed views use it.
			activity.shareText = activity.channelInfo.shareIntro;
			activity.showChannelInfo();
		}
	}

	final ChannelInfoDetailActivity activity;
	
}
