/*
 * Applies a page of subscribed-channel articles to NewSubscriptionActivity, whose list view for
 * this feed sits at index 5 of tabListViews. When isRefresh is false the page replaces
 * articleItems; when it is true the page is appended. Either way channelAdapter is rebuilt from
 * the whole list. When no articles remain, tab view 5 is hidden, tab view 6 and the add-channel
 * button are shown, and the featured channels are loaded or reused.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class NewSubscriptionLoadCallback implements RequestCallback {
	final NewSubscriptionActivity activity;
	private final boolean isRefresh;

	NewSubscriptionLoadCallback(NewSubscriptionActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public final void onFailure(Request req, Exception exception) {
		((PullToRefreshListView) this.activity.tabListViews.get(5)).setState(ViewState.ERROR, R.string.list_history_failed);
		// This is also reached from onSuccess, with a null exception, when the response carries no
		// data list.
		this.activity.channelAdapter.setLoading(false);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Request req, Response rsp) {
		ArrayList articleItems = (ArrayList) rsp.getData();
		if (articleItems == null) {
			onFailure(req, null);
			return;
		}
		if (!this.isRefresh) {
			// Only a non-refresh load discards earlier pages.
			this.activity.articleItems.clear();
		}

		this.activity.articleItems.addAll(articleItems);
		if (articleItems.size() > 0) {
			// startListTask receives only this page, and only when it is non-empty.
			NewSubscriptionActivity.startListTask(this.activity, articleItems);
		}

		// Calling clear and then addGroup over the full list keeps a single group holding every
		// loaded article, so pages that were appended earlier are not added twice.
		if (this.activity.articleItems.size() > 0) {
			((PullToRefreshListView) this.activity.tabListViews.get(5)).setState(ViewState.IDLE);
			this.activity.channelAdapter.clear();
			this.activity.channelAdapter.addGroup("", this.activity.articleItems);
		} else {
			this.activity.channelAdapter.clear();
			((PullToRefreshListView) this.activity.tabListViews.get(5)).setState(ViewState.IDLE);
			((View) this.activity.tabViews.get(5)).setVisibility(View.GONE);
			((View) this.activity.tabViews.get(6)).setVisibility(View.VISIBLE);
			this.activity.addChannelButton.setVisibility(View.VISIBLE);
			// Featured channels are fetched only while featureItems is empty; after that, empty
			// results reuse the items already held.
			if (this.activity.featureItems.size() == 0)
				NewSubscriptionActivity.loadAllChannels(this.activity);
			else {
				NewSubscriptionActivity.updateFeatureAdapter(this.activity);
			}
		}
		// More pages are assumed whenever this page is full. Example: if pageSize were 20, a
		// 20-item page keeps load-more on and a 12-item page turns it off. A full last page leads
		// to one more request, whose empty result then turns it off.
		if (articleItems.size() < NewSubscriptionActivity.pageSize) {
			this.activity.channelAdapter.setHasMore(false);
			((PullToRefreshListView) this.activity.tabListViews.get(5)).getListView().setLoadMoreEnabled(false);
		} else {
			this.activity.channelAdapter.setHasMore(true);
			((PullToRefreshListView) this.activity.tabListViews.get(5)).getListView().setLoadMoreEnabled(true);
		}

		this.activity.channelAdapter.setLoading(false);

		((BaseAdapter) ((PullToRefreshListView) this.activity.tabListViews.get(5)).getListView().getAdapter()).notifyDataSetChanged();

		// Only a non-refresh load calls onRefreshComplete. An appending load calls no completion
		// method here.
		if (!this.isRefresh)
			((PullToRefreshListView) this.activity.tabListViews.get(5)).getListView().onRefreshComplete();
	}
}
