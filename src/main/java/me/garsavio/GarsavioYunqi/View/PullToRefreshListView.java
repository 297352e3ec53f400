/*
 * Only the layout differs from CheckupListView: pull_to_refresh_list_view must make state_list a
 * RefreshableListView, which the cast in getListView relies on. The action listener is handed over
 * once, in the constructor. With null, as the two-argument forms pass, the list neither refreshes
 * on pull nor loads more. Ending a refresh is up to the caller, through onRefreshComplete on the
 * list.
 */
package me.garsavio.GarsavioYunqi.View;

import android.app.Activity;
import android.view.View;

import me.garsavio.YunqiApp.R;

/**
 * A CheckupListView whose list is a RefreshableListView: pulling its top down calls the action
 * listener's onRefresh, reaching its last row calls onLoadMore. The container is the screen's
 * state_list_layout, or the ViewGroup given.
 */
public class PullToRefreshListView extends CheckupListView {

	public PullToRefreshListView(Activity activity, OnRetryListener retryListener) {
		this(activity.findViewById(R.id.state_list_layout), retryListener, null);
	}

	public PullToRefreshListView(Activity activity, OnRetryListener retryListener, ActionListener actionListener) {
		this(activity.findViewById(R.id.state_list_layout), retryListener, actionListener);
	}

	public PullToRefreshListView(View container, OnRetryListener retryListener) {
		this(container, retryListener, null);
	}

	public PullToRefreshListView(View container, OnRetryListener retryListener, ActionListener actionListener) {
		super(container, R.layout.pull_to_refresh_list_view, retryListener);
		getListView().setActionListener(actionListener);
	}

	@Override
	public final RefreshableListView getListView() {
		return (RefreshableListView) this.listView;
	}

	/**
	 * REFRESH keeps the rows in view and shows the list's header as refreshing.
	 */
	@Override
	public final void setState(ViewState state, String message) {
		super.setState(state, message);
		if (state == ViewState.REFRESH) {
			// Runs after super, so the list is visible again before the header switches to
			// refreshing.
			getListView().setRefreshing();
		}
	}
}
