/*
 * Shows one channel's short news as a list under a header card, and lets the user subscribe to the
 * channel or share it to Weibo or WeChat. onCreate reads the channel id and name from the intent
 * and builds the title bar, subscribe bar, list view, header and footer. It then calls
 * loadChannelInfo, whose callback is given this activity. showChannelInfo fills the header, builds
 * the adapter and picks between the subscribed and unsubscribed layouts. subscribe sends a
 * subscription request while progress dialog 3 is shown.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.Base.WeiboShareActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.SubscriptionListAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.dialog.PregnancyDatePickerDialog;
import me.garsavio.GarsavioYunqi.dialog.ShareActionDialog;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.api.ChannelShortNews;
import me.garsavio.GarsavioYunqi.api.InfoChannelShortNewsRequest;
import me.garsavio.GarsavioYunqi.api.InfoChannelSubscribeRequest;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortNewsListActivity extends WeiboShareActivity {
	LinearLayout subscribeLayout;
	PullToRefreshListView pullListView;
	SubscriptionListAdapter adapter;
	com.tencent.mm.sdk.openapi.e wxApi;
	/**
	 * Copied from the loaded channel in showChannelInfo; it decides which layout is shown.
	 */
	boolean subscribed;
	/**
	 * Null by default. showChannelInfo and both WeChat methods read channelInfo.channelInfo, so it
	 * must be set before they run.
	 */
	ChannelShortNews channelInfo;
	View headerView;
	View footerView;
	int channelId;
	String channelName;

	/**
	 * Thumbnail attached to both WeChat messages. It starts as null.
	 */
	Bitmap thumbBitmap = null;
	/**
	 * Set in onCreate for launches from an alert or a push; onBackPressed then also opens the tab
	 * host.
	 */
	private boolean fromPush = false;

	/**
	 * Returns the empty string only when a put throws. A successful object serializes to at least
	 * "{}", so subscribe can treat an empty result as failure.
	 */
	private static String buildBirthDateJson(String childbirth, String mens, String confinement) {
		JSONObject json = new JSONObject();
		String result = "";
		try {
			json.put("confinement_date", confinement);
			json.put("menses_date", mens);
			json.put("child_birth_date", childbirth);
		} catch (JSONException e) {
			return result;
		}
		return json.toString();
	}

	final void loadChannelInfo() {
		// Shows the loading state before the request goes out. The response goes to a
		// ShortNewsLoadCallback that holds this activity.
		this.pullListView.setState(ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
		getScheduler().sendRequest(new InfoChannelShortNewsRequest(this.channelId, new ShortNewsLoadCallback(this)));
	}

	// Fills the header and the list from the loaded channel data.
	static void showChannelInfo(ShortNewsListActivity activity) {
		// Falls back to fixed titles when the channel has no name. The digest replaces the intro
		// text only when it is non-empty; otherwise the layout's own text stays.
		activity.channelName = activity.channelInfo.channelInfo.name;
		if (!TextUtils.isEmpty(activity.channelName)) {
			((TextView) activity.headerView.findViewById(R.id.name)).setText(activity.channelName);
			activity.titleBar.setTitle(activity.channelName);
		} else {
			activity.titleBar.setTitle("订阅提醒");
			((TextView) activity.headerView.findViewById(R.id.name)).setText("健康提醒");
		}
		if (!TextUtils.isEmpty(activity.channelInfo.channelInfo.digest)) {
			((TextView) activity.headerView.findViewById(R.id.intro)).setText(activity.channelInfo.channelInfo.digest);
		}
		((TextView) activity.headerView.findViewById(R.id.subscribe_num))
				.setText(String.valueOf(activity.channelInfo.channelInfo.subscribeNum) + "人订阅");
		// Resets and clears the image view before giving it the new URL and passing it to
		// ImageLoader.
		WebImageView imageView = (WebImageView) activity.headerView.findViewById(R.id.image);
		imageView.reset();
		imageView.setImageBitmap(null);
		imageView.setImageUrl(activity.channelInfo.channelInfo.image);
		ImageLoader.getInstance(activity).load(imageView);
		activity.subscribed = activity.channelInfo.channelInfo.isSubscribe;
		// A new adapter is built on each call. Both WeChat switches read wxApi, which onCreate
		// assigns only after loadChannelInfo, so this method must not run before onCreate returns.
		activity.adapter = new SubscriptionListAdapter(activity);
		if (activity.wxApi.a() && activity.wxApi.b()) {
			activity.adapter.setWeixinEnabled(true);
		} else {
			activity.adapter.setWeixinEnabled(false);
		}
		// WeChat API level from which sharing to the timeline is supported
		if (activity.wxApi.c() > 553779201) {
			activity.adapter.setTimelineEnabled(true);
		} else {
			activity.adapter.setTimelineEnabled(false);
		}
		activity.adapter.addGroup("", activity.channelInfo.shortNewsList);
		// The header and footer are added before setAdapter, the order that ListView requires on
		// older Android versions.
		activity.pullListView.getListView().addHeaderView(activity.headerView);
		activity.pullListView.getListView().addFooterView(activity.footerView);
		activity.pullListView.getListView().setAdapter(activity.adapter);
		((BaseAdapter) activity.pullListView.getListView().getAdapter()).notifyDataSetChanged();
		// Subscribed users get the action bar and footer. Others get only the subscribe bar.
		if (activity.subscribed) {
			activity.titleBar.setRightButtonVisibility(View.VISIBLE);
			activity.subscribeLayout.setVisibility(View.GONE);
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.titleBar.setRightButtonVisibility(View.INVISIBLE);
			activity.subscribeLayout.setVisibility(View.VISIBLE);
			activity.footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call starts a new thread, so ImageLoadTask runs off the UI thread.
	 */
	static void startBackgroundTask(ShortNewsListActivity activity) {
		new Thread(new ImageLoadTask(activity)).start();
	}

	/**
	 * Type "d" subscribes with an empty birthdate. Every other type needs the three dates encoded
	 * by buildBirthDateJson, and aborts with a toast if that fails. Progress dialog 3 stays up
	 * while SubscribeCallback waits for the result.
	 */
	public final void subscribe(String type, String childbirth, String menses, String confinement) {
		String birthdate = "";
		if (!type.equals("d")) {
			birthdate = buildBirthDateJson(childbirth, menses, confinement);
			if (TextUtils.isEmpty(birthdate)) {
				Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		showDialog(3);
		getScheduler().sendRequest(new InfoChannelSubscribeRequest(this.channelId, birthdate, 1, new SubscribeCallback(this)));
	}

	@Override
	protected final void postStatusInBackground(String weiboMsg) {
		// Appends the site URL from ApiConfig to every status before passing it to the superclass.
		String url = ApiConfig.getWebsiteUrl();
		super.postStatusInBackground(weiboMsg + url);
	}

	public final void openTextInput(String msg) {
		// Hands the message straight to the inherited share method.
		share(msg);
	}

	/**
	 * Builds a WeChat webpage message for the site URL, titled with the channel name and carrying
	 * msg as its description, and hands it to wxApi. It differs from shareToWechatTimeline only in
	 * setting req.c_3 to 0 instead of 1.
	 */
	public final void showToast(String msg) {
		String url = ApiConfig.getWebsiteUrl();
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		WXMediaMessage msg2 = new WXMediaMessage(webpage);
		msg2.title = this.channelInfo.channelInfo.name;
		msg2.description = msg;
		msg2.setThumbImage(this.thumbBitmap);

		com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
		// The millisecond timestamp makes this value differ between calls made in different
		// milliseconds.
		req.a = ("webPage" + String.valueOf(System.currentTimeMillis()));
		req.b = msg2;
		req.c_3 = 0;
		this.wxApi.a(req);
	}

	public final void shareToWechatTimeline(String msg) {
		String url = ApiConfig.getWebsiteUrl();
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		WXMediaMessage msg2 = new WXMediaMessage(webpage);
		msg2.title = this.channelInfo.channelInfo.name;
		msg2.description = msg;
		msg2.setThumbImage(this.thumbBitmap);

		com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
		req.a = ("webPage" + String.valueOf(System.currentTimeMillis()));
		req.b = msg2;
		req.c_3 = 1;
		this.wxApi.a(req);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 56269 hides the footer; everything else goes to the
		// superclass.
		if ((resultCode == RESULT_OK) && (requestCode == 56269))
			this.footerView.setVisibility(View.GONE);
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first. For push launches, the tab host is then opened at
		// position 2.
		super.onBackPressed();
		if (this.fromPush)
			ActivityNavigator.startTabHostAtPosition(this, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_info_list_view);

		Bundle params = getIntent().getExtras();
		// Each extra is read only if present, so a missing id keeps channelId at 0 and a missing
		// name leaves channelName null.
		if (params.containsKey("info_channel_id")) {
			this.channelId = params.getInt("info_channel_id");
		}
		if (params.containsKey("info_channel_name")) {
			this.channelName = params.getString("info_channel_name");
		}

		// Either the alert action or a true fromPull extra marks the launch as coming from a push.
		if (("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(getIntent().getAction())) || (getIntent().getExtras().getBoolean("fromPull", false))) 
		{
			FlurryAgent.logEvent("MediaCenterNewsFromPull");
			this.fromPush = true;

			// The LaunchApp event is logged only when the network type is not "none".
			if (!getNetworkType().equals("none")) {
				HashMap<String, String> params2 = new HashMap<String, String>();
				params2.put("network", getNetworkType());
				params2.put("type", "shortnews_push");
				FlurryAgent.logEvent("LaunchApp", params2);
			}
		}

		this.titleBar.showBackButton();

		this.subscribeLayout = ((LinearLayout) findViewById(R.id.subscribe_layout));
		// The subscribe bar stays hidden until showChannelInfo knows the subscription state.
		this.subscribeLayout.setVisibility(View.GONE);

		this.titleBar.setRightButton("设置", new ShareClickListener(this));
		this.subscribeLayout.setOnClickListener(new SubscribeClickListener(this));

		this.pullListView = new PullToRefreshListView(this, new ReloadListener(this));

		// Pull-to-refresh and load-more are both off, so the list shows only what the single
		// channel request returns.
		this.pullListView.getListView().setPullToRefreshEnabled(false);
		this.pullListView.getListView().setLoadMoreEnabled(false);
		this.pullListView.getListView().setDividerHeight(0);
		this.pullListView.getListView().setOnItemClickListener(new TopicItemClickListener(this));

		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		// The header and footer are inflated here but attached to the list only in
		// showChannelInfo.
		this.headerView = inflater.inflate(R.layout.short_news_header_view, null);
		this.footerView = inflater.inflate(R.layout.short_news_list_bottom_item, null);
		this.footerView.setOnClickListener(new OpenChannelClickListener(this));

		loadChannelInfo();

		// wxApi is assigned after loadChannelInfo has already sent its request.
		this.wxApi = com.tencent.mm.sdk.openapi.n.a(this, "YOUR_WECHAT_APP_ID");
		this.wxApi.a("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Ids 1 to 3 give the share action dialog, the date picker dialog and the subscribe
		// progress dialog; any other id goes to the superclass. subscribe shows dialog 3.
		switch (id) {
		case 1:
			dialog = new ShareActionDialog(this).createDialog();
			break;
		case 2:
			dialog = new PregnancyDatePickerDialog(this).createDialog();
			break;
		case 3:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.add_subscription), new FinishOnCancelListener(this));
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
}
