/*
 * Routes the pull-to-refresh and load-more gestures of ChannelInfoListActivity to its loadData,
 * each with its own pair of flags.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class ChannelInfoRefreshListener implements ActionListener {
	final ChannelInfoListActivity activity;

	ChannelInfoRefreshListener(ChannelInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// pageIndex is reset to 0 only on refresh. Load-more keeps the value that the history
		// callback advanced.
		activity.pageIndex = 0;
		activity.loadData(false, true);
	}

	@Override
	public final void onLoadMore() {
		activity.loadData(true, false);
	}
}
