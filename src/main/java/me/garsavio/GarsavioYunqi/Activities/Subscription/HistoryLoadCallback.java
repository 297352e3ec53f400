/*
 * Fills the list at tabListViews index 6 of NewSubscriptionActivity with the loaded feature items.
 * On success the items go into featureAdapter and the view state becomes IDLE or EMPTY by item
 * count. Failure or null data sets an error state instead. Both paths end the pull-to-refresh
 * animation.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class HistoryLoadCallback implements RequestCallback {

	HistoryLoadCallback(NewSubscriptionActivity activity) {
		this.activity = activity;
	
	}
	
	@Override
	public void onFailure(Request req, Exception exception) {
		((PullToRefreshListView) activity.tabListViews.get(6)).setState(ViewState.ERROR, R.string.list_history_failed);
		((PullToRefreshListView) activity.tabListViews.get(6)).getListView().onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Request req, Response response) {
		// The result is stored on the activity before the null check, so a null result replaces
		// any earlier featureItems with null.
		activity.featureItems = (ArrayList) response.getData();
		if (activity.featureItems == null) {
			this.onFailure(req, null);
		} else {
			activity.featureAdapter.setItems("", activity.featureItems);
			if (activity.featureItems.size() > 0) {
				((PullToRefreshListView) activity.tabListViews.get(6)).setState(ViewState.IDLE);
			} else {
				((PullToRefreshListView) activity.tabListViews.get(6)).setState(ViewState.EMPTY, "暂无内容");
			}
			((PullToRefreshListView) activity.tabListViews.get(6)).getListView().onRefreshComplete();
		}
	}
	
	final NewSubscriptionActivity activity;
	
}
