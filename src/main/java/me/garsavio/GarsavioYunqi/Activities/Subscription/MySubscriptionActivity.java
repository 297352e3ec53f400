/*
 * Lists the channels the user subscribes to. onCreate sets up the list view and its adapter once.
 * Every onResume calls loadSubscriptions, which puts the list into the LOADING state and sends a
 * channel list request whose callback holds this activity, so the list is fetched again each time
 * the screen returns to the front. Listener classes that receive this activity handle the title
 * bar button, list item taps and retry.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.SubscriptionAdapter;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.InfoChannelListRequest;
import me.garsavio.YunqiApp.R;

public class MySubscriptionActivity extends CYDoctorNetworkActivity {
	CheckupListView pullListView;
	ArrayList subscriptions;
	/**
	 * Static, so one adapter is shared by all instances, and each onCreate replaces it.
	 */
	static SubscriptionAdapter subscriptionAdapter;
	private long lastBackPressTime = 0L;

	public MySubscriptionActivity() {
		this.subscriptions = null;
	}

	final void loadSubscriptions() {
		this.pullListView.setState(ViewState.LOADING,
				R.string.pull_to_refresh_refreshing_label);

		getScheduler().sendRequest(new InfoChannelListRequest(new MySubscriptionLoadCallback(this)));
	}

	@Override
	public void onBackPressed() {
		long current = System.currentTimeMillis();
		// Leaving needs two presses within 2000 ms. A press at 10000 ms shows the toast. A press
		// at 11500 ms, 1500 apart, finishes. A press at 12500 ms, 2500 apart, shows the toast
		// again and restarts the window.
		if (current - this.lastBackPressTime > 2000L) {
			Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
			this.lastBackPressTime = current;
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_subscription_view);

		titleBar.setTitle("新闻");
		titleBar.setRightButtonVisibility(View.VISIBLE);

		titleBar.setRightButton("添加", new MySubscriptionHeaderClickListener(this));

		this.pullListView = new CheckupListView(this,
				new MySubscriptionRetryListener(this));

		this.pullListView.getListView().setOnItemClickListener(
				new MySubscriptionItemClickListener(this));

		this.pullListView.getListView().setSelector(android.R.color.transparent);
		this.pullListView.getListView().setDividerHeight(0);

		subscriptionAdapter = new SubscriptionAdapter(this, false);
		this.pullListView.getListView().setAdapter(subscriptionAdapter);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 12309:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.add_subscription), null);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSubscriptions();
	}
}
