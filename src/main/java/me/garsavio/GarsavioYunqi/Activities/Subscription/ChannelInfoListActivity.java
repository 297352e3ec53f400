/*
 * Shows the news list of one subscription channel, whose name, id, subscription flag and web flag
 * arrive as intent extras. onCreate reads those extras and sets up the title bar and subscribe
 * bar. It wires the pull-to-refresh list to listener classes that hold this activity, then either
 * requests a page through loadData or builds the adapter from items already held through
 * initAdapter. subscribeChannel opens progress dialog 1, which onCreateDialog builds, and sends
 * the subscribe request with a callback. markSubscribed only sets the flag.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ChannelNewsAdapter;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.InfoChannelSubscribeRequest;
import me.garsavio.GarsavioYunqi.api.InfoChannelNewsRequest;
import me.garsavio.GarsavioYunqi.api.NewsItem;
import me.garsavio.YunqiApp.R;

public class ChannelInfoListActivity extends CYDoctorNetworkActivity {
	private String channelName;
	int channelId;
	boolean isSubscribed;
	private boolean isFromWeb;
	LinearLayout subscribeLayout;

	ChannelNewsAdapter adapter;
	PullToRefreshListView pullListView;
	ArrayList channelItems;
	int pageIndex;
	/**
	 * Static, so the cache setting is shared by every instance of this activity; onCreate hands it
	 * to the adapter.
	 */
	static boolean useCache = true;
	static boolean hasMore = true;

	public ChannelInfoListActivity() {
		this.pageIndex = 0;
		this.adapter = null;
	}

	// Shows the progress dialog and sends the subscribe request for this channel.
	static void subscribeChannel(ChannelInfoListActivity activity) {
		activity.showDialog(1);
		activity.getScheduler().sendRequest(
				new InfoChannelSubscribeRequest(activity.channelId, "", 1,
						new ChannelSubscribeCallback(activity)));
	}

	/**
	 * Sets the list's visual state from the two flags. Both false shows LOADING, and a pull
	 * refresh without cache shows REFRESH. When isCacheData is true the state is left as it is.
	 * Every path then requests the page at pageIndex and passes isCacheData on to the callback.
	 */
	final void loadData(boolean isCacheData, boolean isPullToRefresh) {
		if (isCacheData || isPullToRefresh) {
			if (!isCacheData && isPullToRefresh)
				this.pullListView
						.setState(ViewState.REFRESH,
								R.string.pull_to_refresh_refreshing_label);
		} else {
			this.pullListView.setState(ViewState.LOADING,
					R.string.pull_to_refresh_refreshing_label);
		}
		getScheduler().sendRequest(
				new InfoChannelNewsRequest(this.channelId, this.pageIndex,
						new ChannelInfoHistoryCallback(this, isCacheData)));
	}

	/**
	 * When channelItems holds any item, its last element becomes the adapter's last item.
	 */
	final void initAdapter() {
		this.adapter = new ChannelNewsAdapter(this);

		if (!this.channelItems.isEmpty())
			this.adapter.setLastItem((NewsItem) this.channelItems
					.get(this.channelItems.size() - 1));
		this.adapter.setItems("", this.channelItems);
	}

	static void markSubscribed(ChannelInfoListActivity activity) {
		activity.isSubscribed = true;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.channel_info_list_view);
		Bundle extras = getIntent().getExtras();
		// A missing key leaves the field at its default, so channelId stays 0 and channelName
		// stays null.
		if (extras.containsKey("channelName")) {
			this.channelName = extras.getString("channelName");
		}
		if (extras.containsKey("channelId")) {
			this.channelId = extras.getInt("channelId");
		}
		if (extras.containsKey("isSubscribed"))
			this.isSubscribed = extras.getBoolean("isSubscribed");
		else {
			this.isSubscribed = false;
		}

		if (extras.containsKey("is_from_web"))
			this.isFromWeb = extras.getBoolean("is_from_web");
		else {
			this.isFromWeb = false;
		}

		// A null or empty channel name falls back to a fixed title.
		if (!TextUtils.isEmpty(this.channelName))
			titleBar.setTitle(this.channelName);
		else {
			titleBar.setTitle("健康提醒");
		}

		titleBar.showBackButton();
		this.subscribeLayout = ((LinearLayout) findViewById(R.id.subscribe_layout));
		if (this.isSubscribed) {
			titleBar.setRightButtonVisibility(View.VISIBLE);
			this.subscribeLayout.setVisibility(View.GONE);
		} else {
			titleBar.setRightButtonVisibility(View.INVISIBLE);
			this.subscribeLayout.setVisibility(View.VISIBLE);
		}

		// Runs after the subscription check, so opening from the web hides the right button even
		// for a subscribed channel.
		if (this.isFromWeb) {
			titleBar.setRightButtonVisibility(View.INVISIBLE);
		}

		this.subscribeLayout.setOnClickListener(new ChannelListClickListener(this));
		titleBar.setRightButton("设置", new OpenChannelClickListener2(this));
		this.pullListView = new PullToRefreshListView(this,
				new ChannelListRefreshListener(this), new ChannelInfoRefreshListener(this));

		this.pullListView.getListView().setPullToRefreshEnabled(true);
		this.pullListView.getListView().setLoadMoreEnabled(true);

		this.pullListView.getListView().setOnItemClickListener(
				new ChannelInfoItemClickListener(this));

		// With no items held, the first request goes out with pageIndex 0 in the LOADING state.
		// Otherwise the adapter is built from the held items and given the cache setting before it
		// is attached.
		if (this.channelItems == null)
			loadData(false, false);
		else {
			initAdapter();
			this.adapter.setUseCache(useCache);
			this.pullListView.getListView().setAdapter(this.adapter);
		}
		this.pullListView.getListView().setDividerHeight(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// This id matches the one subscribeChannel passes to showDialog.
		case 1:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.add_subscription), null);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
