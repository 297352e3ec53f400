/*
 * Applies one loaded page of question history to the history screen. A first load replaces the
 * shared static cache and the adapter's items. A load-more appends the page to both. A reply with
 * more than 20 items means another page exists, so pageIndex advances by 20. Either way the list
 * state is set, refresh is re-enabled and finishLoading is called.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.widget.Toast;

import java.util.LinkedList;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.YunqiApp.R;

final class ProblemHistoryLoadCallback implements RequestCallback {
	final ProblemHistoryActivity activity;
	private final boolean loadMore;

	ProblemHistoryLoadCallback(ProblemHistoryActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		// A failed first load swaps the list for an error state, while a failed load-more keeps
		// the rows already shown and only shows a toast.
		if (!loadMore) {
			activity.listView.setState(ViewState.ERROR, R.string.list_history_failed);
		} else {
			Toast.makeText(activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
		}
		activity.titleBar.setRefreshEnabled(true);
		activity.adapter.setLoading(false);
		ProblemHistoryActivity.finishLoading(activity);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// The response data is cast to a LinkedList of AssessOrder, so data of any other type
		// throws ClassCastException here.
		LinkedList<AssessOrder> problems = (LinkedList<AssessOrder>) response.getData();
		int size = problems.size();
		ProblemHistoryActivity.hasMore = true;
		// more than 20 items means another page exists; the extra item is dropped
		if (size <= 20) {
			ProblemHistoryActivity.hasMore = false;
			// With 20 or fewer items this is the last page, so the list stops offering load-more.
			activity.listView.getListView().setLoadMoreEnabled(false);
		} else {
			// Example: 21 items arrive, item 21 is removed, 20 are shown, and pageIndex goes from
			// 0 to 20 for the next request.
			problems.remove(size - 1);
			activity.pageIndex = (activity.pageIndex + 20);
		}
		if (!loadMore) {
			activity.adapter.clear();
			// The page list itself becomes the shared cache, so later load-more pages and
			// deletions change this same list.
			ProblemHistoryActivity.cachedProblems = problems;
			activity.adapter.setItems("", ProblemHistoryActivity.cachedProblems);
			activity.adapter.setHasMore(ProblemHistoryActivity.hasMore);
			activity.adapter.setLoading(false);
			activity.listView.getListView().requestLayout();
		} else {
			// Appending relies on an earlier first load having set cachedProblems.
			ProblemHistoryActivity.cachedProblems.addAll(problems);
			activity.adapter.addGroup("", problems);
			activity.adapter.setHasMore(ProblemHistoryActivity.hasMore);
			activity.adapter.setLoading(false);
			activity.listView.getListView().requestLayout();
		}
		// The state follows the adapter's total count, so an empty load-more page after earlier
		// pages still shows IDLE.
		if (activity.adapter.getCount() > 0) {
			activity.listView.setState(ViewState.IDLE);
		} else {
			activity.listView.setState(ViewState.EMPTY, R.string.question_history_empty_hint);
		}
		ProblemHistoryActivity.finishLoading(activity);
		activity.titleBar.setRefreshEnabled(true);
	}
}
