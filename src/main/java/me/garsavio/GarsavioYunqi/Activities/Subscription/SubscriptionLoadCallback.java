/*
 * Loads AddSubscriptionsActivity's channel list. Non-null data replaces the adapter's items and
 * sets the list state to IDLE or EMPTY by size. Failure or null data shows the error state. Both
 * paths stop the pull-to-refresh animation.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class SubscriptionLoadCallback implements RequestCallback {

	SubscriptionLoadCallback(AddSubscriptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		activity.listView.setState(ViewState.ERROR, R.string.list_history_failed);
		activity.listView.getListView().onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Request req, Response response) {
		// channels is overwritten before the null check, so a null result leaves the field null
		// while the adapter keeps its previous items.
		activity.channels = (ArrayList) response.getData();
		if (activity.channels == null) {
			this.onFailure(req, null);
		} else {
			activity.adapter.setItems("", activity.channels);
			if (activity.channels.size() > 0) {
				activity.listView.setState(ViewState.IDLE);
			} else {
				activity.listView.setState(ViewState.EMPTY, "暂无订阅内容");
			}
			activity.listView.getListView().onRefreshComplete();
		}
		
	}

	final AddSubscriptionsActivity activity;
	
}
