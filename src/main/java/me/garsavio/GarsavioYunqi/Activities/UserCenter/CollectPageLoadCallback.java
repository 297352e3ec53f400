/*
 * Receives one page of items for the activity's paged list and merges it according to
 * isLoadingMore. When isLoadingMore is set the page is appended; otherwise it replaces the whole
 * list. The adapter is then refilled, newsOffset grows by the page size received, and a short page
 * turns off further loading. A failure shows an error state on a first load but only a toast
 * during load-more, so rows already shown stay.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.SearchKnowledgeNewsAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class CollectPageLoadCallback implements RequestCallback {
    final MyCollectsActivity activity;

    CollectPageLoadCallback(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request arg0, Exception arg1) {
        // A first load has nothing on screen, so the whole list goes to ERROR; while loading more,
        // the existing rows remain and only a short toast appears.
        if (!activity.isLoadingMore) {
            activity.pageListView.setState(ViewState.ERROR, R.string.list_history_failed2);
        }
        else {
            Toast.makeText(activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
        }
        // The adapter's loading flag is cleared whichever branch ran.
        activity.newsAdapter.setLoading(false);
    }

    @Override
    public final void onSuccess(Request arg0, Response arg1) {
        ArrayList items = (ArrayList) arg1.getData();

        if (activity.isLoadingMore) {
            activity.newsItems.addAll(items);
            // Tells the list that the pending load-more has finished; the replace path has no
            // pending load-more to close.
            activity.pageListView.getListView().onLoadMoreComplete();
        }
        else {
            activity.newsItems.clear();
            activity.newsItems.addAll(items);
        }

        activity.newsAdapter = (SearchKnowledgeNewsAdapter) activity.pageListView.getListView().getAdapter();
        activity.newsAdapter.clear();
        activity.newsAdapter.setItems("", activity.newsItems);

        int count = items.size();

        // A page smaller than pageSize marks the end. With pageSize 20, a reply of 7 items
        // disables load-more, while a reply of 20 keeps it on.
        if (count < activity.pageSize) {
            MyCollectsActivity.markEndReached(activity);
            activity.pageListView.getListView().setLoadMoreEnabled(false);
        }

        // The offset counts items received so far, e.g. 20 becomes 27 after a 7-item page.
        activity.newsOffset += count;
        activity.newsAdapter.setLoading(false);
        activity.newsAdapter.setHasMore(activity.hasMore);

        activity.pageListView.getListView().requestLayout();
        // Emptiness is checked on the merged list, not on the page, so an empty load-more page
        // over existing rows still ends in IDLE.
        if (activity.newsItems.size() == 0) {
            activity.pageListView.setState(ViewState.EMPTY, "");
            RelativeLayout layout = (RelativeLayout) activity.newsRoot.findViewById(R.id.no_info_bkg);
            layout.setVisibility(View.VISIBLE);
        }
        else {
            activity.pageListView.setState(ViewState.IDLE);
        }
    }
}
