/*
 * Lists channels that can be subscribed to. onCreate builds a PullToRefreshListView with
 * pull-to-refresh, load-more and dividers off, plus a SubscriptionAdapter and an item click
 * listener. Each onResume puts the list in its loading state and sends a ChannelListRequest whose
 * callback gets this activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.adapter.SubscriptionAdapter;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.ChannelListRequest;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.YunqiApp.R;

public class AddSubscriptionsActivity extends CYDoctorNetworkActivity {
	PullToRefreshListView listView;
	SubscriptionAdapter adapter;
	ArrayList channels = null;

	final void loadChannels() {
		listView.setState(ViewState.LOADING,
				R.string.pull_to_refresh_refreshing_label);
		getScheduler().sendRequest(
				new ChannelListRequest(new SubscriptionLoadCallback(
						this)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_subscription_view);
		titleBar.setTitle("添加健康提醒");
		listView = new PullToRefreshListView(this,
				new AddSubscriptionsRetryListener(this));
		listView.getListView().setPullToRefreshEnabled(false);
		listView.getListView().setLoadMoreEnabled(false);
		listView.getListView().setDividerHeight(0);
		adapter = new SubscriptionAdapter(this, true);
		listView.getListView().setAdapter(adapter);
		listView.getListView().setOnItemClickListener(
				new RecommendedItemClickListener(this));
	}

	/**
	 * Ids 4117 and 12309 give progress dialogs with no cancel listener, using the
	 * delete_subscription and add_subscription texts; other ids go to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 4117:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.delete_subscription),
					null);
			break;
		case 12309:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.add_subscription),
					null);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate on first start, so this is the only load call
		// and it repeats every time the screen comes back.
		loadChannels();
	}
}
