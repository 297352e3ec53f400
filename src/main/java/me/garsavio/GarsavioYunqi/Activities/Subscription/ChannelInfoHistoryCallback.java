/*
 * Applies the result of a channel news page request to ChannelInfoListActivity. It writes straight
 * into the activity's list, adapter and page index, and into the static hasMore flag. The
 * isRefresh flag picks the mode: false replaces the list and builds a new adapter, while true
 * appends the page to the existing adapter. Both callbacks end by calling the list view's
 * completion method for that mode.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.NewsItem;
import me.garsavio.YunqiApp.R;

final class ChannelInfoHistoryCallback implements RequestCallback {
	final ChannelInfoListActivity activity;
	private final boolean isRefresh;

	ChannelInfoHistoryCallback(ChannelInfoListActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public final void onFailure(Request req, Exception e) {
		// When isRefresh is false, the whole list view switches to its error state. When it is
		// true, the rows already on screen stay and only a toast reports the failure.
		if (!this.isRefresh) {
			this.activity.pullListView.setState(ViewState.ERROR, R.string.list_history_failed);
		} else {
			Toast.makeText(this.activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
		}

		this.activity.adapter.setLoading(false);
		if (!this.isRefresh) {
			this.activity.pullListView.getListView().onRefreshComplete();
		} else {
			this.activity.pullListView.getListView().onLoadMoreComplete();
		}
	}

	@Override
	public final void onSuccess(Request req, Response rsp) {
		ArrayList list = (ArrayList) rsp.getData();
		int s = list.size();
		// hasMore is static, so every ChannelInfoListActivity instance shares it. Example: an
		// 11-item response is a full page, so the 11th item is dropped, 10 are kept and pageIndex
		// moves from 0 to 10. A response of 7 items, or of none, leaves pageIndex unchanged and
		// turns load-more off.
		ChannelInfoListActivity.hasMore = true;
		// A full page carries one extra item that only signals more pages.
		if (s < 11) {
			ChannelInfoListActivity.hasMore = false;
			this.activity.pullListView.getListView().setLoadMoreEnabled(false);
		} else {
			list.remove(s - 1);
			this.activity.pageIndex = this.activity.pageIndex + 10;
			this.activity.pullListView.getListView().setLoadMoreEnabled(true);
		}
		if (!this.isRefresh) {
			// Replaces the list with this page and marks its first item read before initAdapter
			// builds a fresh adapter.
			this.activity.channelItems = list;
			if (!this.activity.channelItems.isEmpty()) {
				((NewsItem) this.activity.channelItems.get(0)).isRead = true;
			}

			this.activity.initAdapter();
			this.activity.adapter.setHasMore(ChannelInfoListActivity.hasMore);
			this.activity.adapter.setLoading(false);
			this.activity.pullListView.getListView().setAdapter(this.activity.adapter);
		} else {
			// Appends the page both to channelItems and as a new group in the existing adapter, so
			// the two hold the same items.
			this.activity.channelItems.addAll(list);
			this.activity.adapter.addGroup("", list);
			this.activity.adapter.setHasMore(ChannelInfoListActivity.hasMore);
			this.activity.adapter.setLoading(false);
			this.activity.pullListView.getListView().requestLayout();
		}

		// Empty is judged by the adapter's count after the update, not by the size of this page.
		if (this.activity.adapter.getCount() > 0)
			this.activity.pullListView.setState(ViewState.IDLE);
		else {
			this.activity.pullListView.setState(ViewState.EMPTY, "暂无订阅内容");
		}

		if (!this.isRefresh)
			this.activity.pullListView.getListView().onRefreshComplete();
		else
			this.activity.pullListView.getListView().onLoadMoreComplete();
	}
}
