/*
 * Each request carries its own offset, so the activity can drop the answer for a page it no longer
 * waits for; both outcomes pass that offset on to onPageLoaded or onPageFailed.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import java.util.List;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Hands one page of a RefreshableNLoadMoreListActivity to it; an answer that holds no List counts
 * as a failure.
 */
final class ListPageCallback implements RequestCallback {
	private final RefreshableNLoadMoreListActivity activity;
	private final int offset;

	ListPageCallback(RefreshableNLoadMoreListActivity activity, int offset) {
		this.activity = activity;
		this.offset = offset;
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// A null or non-list payload goes to onPageFailed, just like a network error.
		if (response.getData() instanceof List) {
			this.activity.onPageLoaded(this.offset, (List) response.getData());
		} else {
			this.activity.onPageFailed(this.offset);
		}
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		this.activity.onPageFailed(this.offset);
	}
}
