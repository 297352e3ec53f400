/*
 * Handles a page of articles loaded for one MediaCenterActivity tab. It refills that tab's list in
 * tabItems, rebuilds the tab adapter as a single unnamed group, sets the pull-to-refresh state and
 * decides whether more pages exist. The tabItems, tabAdapters and pullToRefreshHelpers lists are
 * indexed by tab, the same index that ReloadListener, TabClickListener and ListItemClickListener
 * use.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ArticleItem;
import me.garsavio.YunqiApp.R;

final class ListLoadCallback implements RequestCallback {
    private final boolean append;
    private final int index;
    final MediaCenterActivity activity;

    ListLoadCallback(MediaCenterActivity activity, int tab) {
        this.activity = activity;
        // append is always false from this constructor. So every success clears the tab's list
        // before adding the new page, and ends with onRefreshComplete.
        this.append = false;
        this.index = tab;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList<ArticleItem> data = (ArrayList) response.getData();
        // A null payload is routed to onFailure, so the tab shows the error state instead of an
        // empty list.
        if (data == null) {
            onFailure(request, null);
            return;
        }
        if (!this.append) {
            activity.tabItems.get(this.index).clear();
        }
        activity.tabItems.get(this.index).addAll(data);
        // An empty result after clearing shows the no-content state; otherwise the first item is
        // flagged and the adapter is rebuilt from the whole list.
        if (activity.tabItems.get(this.index).size() > 0) {
            activity.pullToRefreshHelpers.get(this.index).setState(ViewState.IDLE);
            activity.tabItems.get(this.index).get(0).first = true;
            activity.tabAdapters.get(this.index).clear();
            activity.tabAdapters.get(this.index).addGroup("", activity.tabItems.get(this.index));
        } else {
            activity.pullToRefreshHelpers.get(this.index).setState(ViewState.EMPTY, R.string.no_content);
        }
        // A short page means there is nothing further to load. For example, with pageSize 20, a
        // page of 13 rows sets hasMore false and a page of 20 rows sets it true.
        if (data.size() < MediaCenterActivity.pageSize) {
            activity.tabAdapters.get(this.index).setHasMore(false);
        } else {
            activity.tabAdapters.get(this.index).setHasMore(true);
        }
        activity.tabAdapters.get(this.index).setLoading(false);
        ((BaseAdapter) activity.pullToRefreshHelpers.get(this.index).getListView().getAdapter()).notifyDataSetChanged();
        if (!this.append) {
            activity.pullToRefreshHelpers.get(this.index).getListView().onRefreshComplete();
        }
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        activity.pullToRefreshHelpers.get(this.index).setState(ViewState.ERROR, R.string.list_history_failed);
    }
}
