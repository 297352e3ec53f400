/*
 * Each gesture maps to loadData's two flags: a pull is (false, true), reaching the end is (true,
 * false), and a retry is (false, false), which reloads the first page with the loading state.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import me.garsavio.GarsavioYunqi.View.ActionListener;
import me.garsavio.GarsavioYunqi.View.OnRetryListener;

/**
 * The gestures of a RefreshableNLoadMoreListActivity's list: a pull reloads the first page,
 * reaching the end asks for the next one, a tap on the error loads the first page again.
 */
final class ListActionListener implements ActionListener, OnRetryListener {
	private final RefreshableNLoadMoreListActivity activity;

	ListActionListener(RefreshableNLoadMoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.loadData(false, true);
	}

	@Override
	public final void onLoadMore() {
		this.activity.loadData(true, false);
	}

	@Override
	public final void onRetry() {
		this.activity.loadData(false, false);
	}
}
