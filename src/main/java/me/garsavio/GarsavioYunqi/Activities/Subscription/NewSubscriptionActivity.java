/*
 * Hosts seven tab pages of news. The first five are filled by category requests through
 * loadTabData, the sixth by paged article requests through loadChannelList, and the seventh by one
 * full channel request through loadAllChannels. The parallel lists tabViews, tabListViews,
 * tabAdapters and tabDataLists are indexed by tab number, so the order in which onCreate fills
 * them fixes what each index means. selectTab shows one page, hides the rest and starts a load
 * when one is needed; callbacks and listener classes receive this activity and work through its
 * package-visible fields. Articles of the sixth tab can be shared through share, whose posted
 * status gets the website URL appended, or to WeChat through the SDK object set up in onCreate.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.WeiboShareActivity;
import me.garsavio.GarsavioYunqi.Activities.TabHostActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ItemAdapter;
import me.garsavio.GarsavioYunqi.adapter.SubscriptionAdapter;
import me.garsavio.GarsavioYunqi.adapter.SubscriptionPanel;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.api.ChannelListRequest;
import me.garsavio.GarsavioYunqi.api.PayInfoCallback;
import me.garsavio.GarsavioYunqi.api.PayResultHandler;
import me.garsavio.GarsavioYunqi.api.SelectItem;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

public class NewSubscriptionActivity extends WeiboShareActivity {
	ImageView addChannelButton;
	/**
	 * One item list per category tab, indices 0 to 4, used for paging offsets and for the empty
	 * check in selectTab.
	 */
	ArrayList tabDataLists;
	ArrayList tabAdapters;
	/**
	 * Holds all seven page views, indices 0 to 6. tabButtons holds only six, so tab 6 has no
	 * button.
	 */
	ArrayList tabViews;
	private ArrayList tabButtons;
	ArrayList tabListViews;
	private int currentTab;
	/**
	 * Articles of tab 5, shown by channelAdapter. The share methods index into it, and thumbnails
	 * is read with the same position.
	 */
	ArrayList articleItems;
	ArrayList featureItems;
	private ImageView badgeView;
	SubscriptionPanel channelAdapter;
	SubscriptionAdapter featureAdapter;
	/**
	 * Number of items requested per page by both paged loaders.
	 */
	static int pageSize = 20;
	ArrayList thumbnails;
	private com.tencent.mm.sdk.openapi.e wxApi;
	private long lastBackPressTime = 0L;

	public NewSubscriptionActivity() {
		this.tabDataLists = new ArrayList();
		this.tabAdapters = new ArrayList();
		this.tabViews = new ArrayList();
		this.tabButtons = new ArrayList();
		this.tabListViews = new ArrayList();
		this.articleItems = new ArrayList();
		this.featureItems = new ArrayList();
		this.thumbnails = new ArrayList();
	}

	/**
	 * Puts the tab 6 list into LOADING and requests the whole channel list in one call; onCreate
	 * switches paging off for that list.
	 */
	static void loadAllChannels(NewSubscriptionActivity activity) {
		((PullToRefreshListView) activity.tabListViews.get(6)).setState(
				ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
		activity.getScheduler().sendRequest(
				new ChannelListRequest(new HistoryLoadCallback(activity)));
	}

	static void showTab(NewSubscriptionActivity activity, int tab) {
		activity.selectTab(tab);
	}

	/**
	 * Runs ListLoadTask on a new plain thread, off the main thread.
	 */
	static void startListTask(NewSubscriptionActivity activity, ArrayList list) {
		new Thread(new ListLoadTask(activity, list)).start();
	}

	final void loadChannelList(boolean isCacheData, boolean isPullToRefresh) {
		// The adapter's loading flag stops overlapping requests: once it is set below, further
		// calls return here until it is cleared.
		if (this.channelAdapter.isLoading()) {
			return;
		}
		// Opening the article list resets the session counter and hides the badge, which onResume
		// shows while the counter is above zero.
		SessionManager.getInstance(this).resetCounter();
		TabHostActivity.refreshBadges();
		this.badgeView.setVisibility(View.GONE);

		// Cached loads append: with 40 articles held, the request asks for offset 40 and 20 items.
		// Fresh and pull loads restart at offset 0 and show LOADING or REFRESH.
		int newOffset = 0;
		if (isCacheData)
			newOffset = this.articleItems.size();
		else if (!isPullToRefresh)
			((PullToRefreshListView) this.tabListViews.get(5)).setState(
					ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
		else {
			((PullToRefreshListView) this.tabListViews.get(5)).setState(
					ViewState.REFRESH, R.string.pull_to_refresh_refreshing_label);
		}
		this.channelAdapter.setLoading(true);
		getScheduler().sendRequest(
				new PayInfoCallback(newOffset, pageSize,
						new NewSubscriptionLoadCallback(this, isCacheData)));
	}

	final void loadTabData(boolean isCacheData, boolean isPullToRefresh,
			int tabIndex) {
		// tabIndex must be 0 to 4, since only five adapters and data lists exist.
		if (((ItemAdapter) this.tabAdapters.get(tabIndex)).isLoading())
			return;
		int newOffset = 0;
		if (isCacheData)
			newOffset = ((ArrayList) this.tabDataLists.get(tabIndex)).size();
		else if (!isPullToRefresh)
			((PullToRefreshListView) this.tabListViews.get(tabIndex)).setState(
					ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
		else {
			((PullToRefreshListView) this.tabListViews.get(tabIndex)).setState(
					ViewState.REFRESH, R.string.pull_to_refresh_refreshing_label);
		}
		((ItemAdapter) this.tabAdapters.get(tabIndex)).setLoading(true);

		// The category sent is CATEGORIES at tabIndex, so that array's order must match the tab
		// order.
		getScheduler().sendRequest(
				new PayResultHandler(newOffset, pageSize,
						PayResultHandler.TYPE, PayResultHandler.CATEGORIES[tabIndex],
						new NewSubscriptionSectionCallback(this, isCacheData, tabIndex)));
	}

	/**
	 * Walks all seven views in ascending order, and the add button depends on it. Unselected
	 * indices below 5 hide the button, while 5 or 6 show it only when selected, so picking tab 6
	 * first hides it at 0 to 4 and then shows it. Category tabs load only while their list is
	 * empty, tab 5 reloads from offset 0 on every selection, and tab 6 starts no request here.
	 */
	private void selectTab(int tab) {
		this.currentTab = tab;
		for (int i = 0; i < this.tabViews.size(); i++) {
			if (tab == i) {
				if ((i == 5) || (i == 6)) {
					this.addChannelButton.setVisibility(View.VISIBLE);
				}
				if (i < 6) {
					((View) this.tabButtons.get(i)).setEnabled(false);
				}
				((View) this.tabViews.get(i)).setVisibility(View.VISIBLE);
				if ((i < 5) && (((ArrayList) this.tabDataLists.get(i)).size() == 0)) {
					loadTabData(false, false, i);
				} else if (i == 5) {
					loadChannelList(false, false);
				}
			} else {
				if (i < 5) {
					this.addChannelButton.setVisibility(View.GONE);
				}
				if (i < 6) {
					((View) this.tabButtons.get(i)).setEnabled(true);
				}
				((View) this.tabViews.get(i)).setVisibility(View.GONE);
			}
		}
	}

	static void updateFeatureAdapter(NewSubscriptionActivity activity) {
		activity.featureAdapter.setItems("", activity.featureItems);
	}

	public final void shareArticle(int index) {
		String title = ((SelectItem) this.articleItems.get(index)).title;
		share(title);
	}

	/**
	 * Builds a web page message that links to the website, with the article title as title and
	 * description and the thumbnail taken from thumbnails at the same position.
	 */
	public final void shareToWechatSession(int position) {
		String title = ((SelectItem) this.articleItems.get(position)).title;

		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = ApiConfig.getWebsiteUrl();
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = title;
		msg.setThumbImage((Bitmap) this.thumbnails.get(position));

		com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
		// The transaction string is built from the current time, so it differs from one
		// millisecond to the next.
		req.a = ("webPage" + String.valueOf(System.currentTimeMillis()));
		req.b = msg;
		// The only difference from shareToWechatTimeline is the value 0 here against 1 there.
		req.c_3 = 0;

		this.wxApi.a(req);
	}

	public final void shareToWechatTimeline(int position) {
		String title = ((SelectItem) this.articleItems.get(position)).title;

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = ApiConfig.getWebsiteUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = title;
		msg.setThumbImage((Bitmap) this.thumbnails.get(position));

		com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
		req.a = ("webPage" + String.valueOf(System.currentTimeMillis()));
		req.b = msg;
		req.c_3 = 1;

		this.wxApi.a(req);
	}

	@Override
	protected final void postStatusInBackground(String status) {
		String url = ApiConfig.getWebsiteUrl();
		super.postStatusInBackground(String.valueOf(status) + url);
	}

	@Override
	public void onBackPressed() {
		long current = System.currentTimeMillis();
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
		setContentView(R.layout.new_subscription_view);

		Bundle extras = getIntent().getExtras();
		if ((extras != null) && (extras.containsKey("tab_position")))
			this.currentTab = extras.getInt("tab_position");
		else {
			this.currentTab = 0;
		}
		// The API object is created and then registered with the same app id before any share call
		// uses it.
		this.wxApi = com.tencent.mm.sdk.openapi.n.a(this, "YOUR_WECHAT_APP_ID");
		this.wxApi.a("YOUR_WECHAT_APP_ID");

		this.addChannelButton = ((ImageView) findViewById(R.id.add_channel));
		this.addChannelButton.setOnClickListener(new NewSubscriptionHeaderClickListener(this));

		this.badgeView = ((ImageView) findViewById(R.id.badge));

		// Only the five category tabs get their own data list and ItemAdapter; tabs 5 and 6 use
		// channelAdapter and featureAdapter.
		for (int i = 0; i < 5; i++) {
			this.tabDataLists.add(new ArrayList());
			this.tabAdapters.add(new ItemAdapter(this));
		}
		this.tabViews.add(findViewById(R.id.hotest_list_view));
		this.tabViews.add(findViewById(R.id.safety_list_view));
		this.tabViews.add(findViewById(R.id.fitness_list_view));
		this.tabViews.add(findViewById(R.id.gender_list_view));
		this.tabViews.add(findViewById(R.id.female_list_view));
		this.tabViews.add(findViewById(R.id.remind_list_view));
		this.tabViews.add(findViewById(R.id.channel_list_view));

		this.tabButtons.add(findViewById(R.id.hotest));
		this.tabButtons.add(findViewById(R.id.safety));
		this.tabButtons.add(findViewById(R.id.fitness));
		this.tabButtons.add(findViewById(R.id.gender));
		this.tabButtons.add(findViewById(R.id.female));
		this.tabButtons.add(findViewById(R.id.remind));

		// Each of the six buttons gets a listener that carries its index.
		for (int i = 0; i < 6; i++) {
			((View) this.tabButtons.get(i)).setOnClickListener(new TabClickListener(this, 
							i));
		}

		// Category lists get pull and load-more listeners that receive their tab index.
		for (int i = 0; i < 5; i++) {
			PullToRefreshListView listView = new PullToRefreshListView(
					(View) this.tabViews.get(i),
					new ConfirmListener(this, i), new ChoiceListener(this, i));

			listView.getListView().setPullToRefreshEnabled(true);
			listView.getListView().setLoadMoreEnabled(true);
			this.tabListViews.add(listView);
		}

		PullToRefreshListView listView;
		listView = new PullToRefreshListView(
				(View) this.tabViews.get(5), new RefreshListener(this), new BinaryChoiceListener(this));

		listView.getListView().setPullToRefreshEnabled(true);
		listView.getListView().setLoadMoreEnabled(true);
		this.tabListViews.add(listView);

		// Tab 6 gets a single listener and neither pull refresh nor load more.
		listView = new PullToRefreshListView((View) this.tabViews.get(6), new SimpleConfirmListener(this));

		listView.getListView().setPullToRefreshEnabled(false);
		listView.getListView().setLoadMoreEnabled(false);
		this.tabListViews.add(listView);

		for (int i = 0; i < 5; i++) {
			((PullToRefreshListView) this.tabListViews.get(i)).getListView().setAdapter(
					(ListAdapter) this.tabAdapters.get(i));
			((PullToRefreshListView) this.tabListViews.get(i)).getListView().setOnItemClickListener(
					new ArticleItemClickListener(this, i));
		}

		this.channelAdapter = new SubscriptionPanel(this);

		// Chat sharing is enabled only when both a() and b() return true on the API object.
		if ((this.wxApi.a()) && (this.wxApi.b()))
			this.channelAdapter.setWechatShareEnabled(true);
		else {
			this.channelAdapter.setWechatShareEnabled(false);
		}
		// Timeline sharing is enabled only when c() returns more than 553779201.
		if (this.wxApi.c() > 553779201)
			this.channelAdapter.setTimelineShareEnabled(true);
		else {
			this.channelAdapter.setTimelineShareEnabled(false);
		}
		((PullToRefreshListView) this.tabListViews.get(5)).getListView().setAdapter(this.channelAdapter);
		((PullToRefreshListView) this.tabListViews.get(5)).getListView().setOnItemClickListener(
				new SelectionItemClickListener(this));

		this.featureAdapter = new SubscriptionAdapter(this, false);
		((PullToRefreshListView) this.tabListViews.get(6)).getListView().setAdapter(this.featureAdapter);
		((PullToRefreshListView) this.tabListViews.get(6)).getListView().setOnItemClickListener(
				new NewSubscriptionItemClickListener(this));

		for (int i = 0; i < 5; i++) {
			((ArrayList) this.tabDataLists.get(i)).clear();
		}
		// For tab 5, selection is left to onResume, which runs after onCreate, so the article list
		// is loaded once rather than twice.
		if (this.currentTab == 5)
			return;
		selectTab(this.currentTab);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge follows the session counter each time the screen returns.
		if (SessionManager.getInstance(this).getCounter() > 0)
			this.badgeView.setVisibility(View.VISIBLE);
		else {
			this.badgeView.setVisibility(View.GONE);
		}
		// Tab 5 is emptied and selected again on every resume, which reloads its articles from
		// offset 0.
		if (this.currentTab == 5) {
			this.articleItems.clear();
			selectTab(5);
		}
	}
}
