/*
 * Applies a page of articles to one section tab of NewSubscriptionActivity, picked by sectionIndex
 * in its parallel tabListViews, tabAdapters and tabDataLists. When isRefresh is false the page
 * replaces the tab's data; when it is true the page is appended. The tab's adapter is then rebuilt
 * from the whole list, and hasMore is set from the size of the page. A null data list is treated
 * as a failure and puts the tab into its error state.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ItemAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ArticleItem;
import me.garsavio.YunqiApp.R;

final class NewSubscriptionSectionCallback implements RequestCallback {
	final NewSubscriptionActivity activity;
	/**
	 * Index into the activity's tab lists; it must be valid for all three of them.
	 */
	private final int sectionIndex;
	private final boolean isRefresh;

	NewSubscriptionSectionCallback(NewSubscriptionActivity activity, boolean isRefresh, int sectionIndex) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.sectionIndex = sectionIndex;
	}

	@Override
	public final void onFailure(Request req, Exception exception) {
		((PullToRefreshListView) this.activity.tabListViews.get(this.sectionIndex)).setState(ViewState.ERROR, R.string.list_history_failed);
		((ItemAdapter) this.activity.tabAdapters.get(this.sectionIndex)).setLoading(false);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Request req, Response rsp) {
		ArrayList newArticleItems = (ArrayList) rsp.getData();
		if (newArticleItems == null) {
			onFailure(req, null);
			return;
		}

		// Only a non-refresh load drops earlier pages.
		if (!this.isRefresh) {
			((ArrayList) this.activity.tabDataLists.get(this.sectionIndex)).clear();
		}

		((ArrayList) this.activity.tabDataLists.get(this.sectionIndex)).addAll(newArticleItems);
		// The first article is marked read on every success, and the cast requires the tab's data
		// list to hold ArticleItem objects. An empty tab instead gets the EMPTY state with the
		// no_content string.
		if (((ArrayList) this.activity.tabDataLists.get(this.sectionIndex)).size() > 0) {
			((PullToRefreshListView) this.activity.tabListViews.get(this.sectionIndex)).setState(ViewState.IDLE);
			((ArticleItem) ((ArrayList) this.activity.tabDataLists.get(this.sectionIndex)).get(0)).isRead = true;

			((ItemAdapter) this.activity.tabAdapters.get(this.sectionIndex)).clear();
			((ItemAdapter) this.activity.tabAdapters.get(this.sectionIndex)).addGroup(
					"", (List) this.activity.tabDataLists.get(this.sectionIndex)
					);
		} else {
			((PullToRefreshListView) this.activity.tabListViews.get(this.sectionIndex)).setState(ViewState.EMPTY, R.string.no_content);
		}

		// Example: if pageSize were 20, 20 new items set hasMore true and 19 set it false. Unlike
		// the subscribed feed, the list view's load-more switch is not changed here.
		if (newArticleItems.size() < NewSubscriptionActivity.pageSize)
			((ItemAdapter) this.activity.tabAdapters.get(this.sectionIndex)).setHasMore(false);
		else {
			((ItemAdapter) this.activity.tabAdapters.get(this.sectionIndex)).setHasMore(true);
		}

		((ItemAdapter) this.activity.tabAdapters.get(this.sectionIndex)).setLoading(false);

		((BaseAdapter) ((PullToRefreshListView) this.activity.tabListViews.get(this.sectionIndex)).getListView().getAdapter()).notifyDataSetChanged();

		// Only a non-refresh load calls onRefreshComplete.
		if (!this.isRefresh)
			((PullToRefreshListView) this.activity.tabListViews.get(this.sectionIndex)).getListView().onRefreshComplete();
	}
}
