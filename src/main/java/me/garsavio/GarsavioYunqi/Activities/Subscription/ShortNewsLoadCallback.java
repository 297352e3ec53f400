/*
 * Handles the short-news request for ShortNewsListActivity. A failure only sets the error state.
 * Success stores the ChannelShortNews, sets IDLE or EMPTY by list size, redraws the channel
 * through showChannelInfo and then starts the activity's background task.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.api.ChannelShortNews;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ShortNewsLoadCallback implements RequestCallback {

	ShortNewsLoadCallback(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		activity.pullListView.setState(ViewState.ERROR, R.string.list_history_failed);
	}

	@Override
	public void onSuccess(Request req, Response response) {
		activity.channelInfo = (ChannelShortNews) response.getData();
		// An empty shortNewsList still goes on to showChannelInfo and the background task; only
		// the state text differs.
		if(activity.channelInfo.shortNewsList.size() > 0) {
			activity.pullListView.setState(ViewState.IDLE);
		} else {
			activity.pullListView.setState(ViewState.EMPTY, "暂无订阅内容");
		}
		ShortNewsListActivity.showChannelInfo(activity);
		ShortNewsListActivity.startBackgroundTask(activity);
	}

	final ShortNewsListActivity activity;
	
}
