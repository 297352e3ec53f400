/*
 * Shows one information channel and lets the user subscribe, unsubscribe, switch push and share.
 * onCreate reads channelId from the intent and requests the channel detail behind loading dialog
 * 34424. showChannelInfo fills the screen from channelInfo and attaches the action listeners. Each
 * action shows a progress dialog by id and sends a request through getScheduler, with a callback
 * that holds this activity; onCreateDialog maps the ids to those dialogs and to two date pickers.
 * Weibo sharing appends a link and reads the Sina token and user from SharedPreferences.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.WeiboShareActivity;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.dialog.PregnancyDatePickerDialog;
import me.garsavio.GarsavioYunqi.dialog.ShareActionDialog;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.api.ChannelInfo;
import me.garsavio.GarsavioYunqi.api.InfoChannelDetailRequest;
import me.garsavio.GarsavioYunqi.api.InfoChannelPushRequest;
import me.garsavio.GarsavioYunqi.api.InfoChannelSubscribeRequest;
import me.garsavio.GarsavioYunqi.api.SinaBindRequest;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfoDetailActivity extends WeiboShareActivity {
	/**
	 * Taken from the intent; a value of 0 or less ends the activity in onCreate. subscribe and
	 * loadChannelInfo use it rather than channelInfo.channelId.
	 */
	private int channelId;
	LinearLayout channelSubscribeLayout;
	RelativeLayout noChannelSubscribeLayout;
	LinearLayout noSubscribedLayout;
	LinearLayout subscribedLayout;
	ImageView channelSwitchImage;
	ImageView noChannelSwitchImage;
	TextView dateText;
	ChannelInfo channelInfo;
	/**
	 * Null until loadSinaToken first runs; after that it holds an empty string when nothing is
	 * stored.
	 */
	private String sinaToken = null;
	private String sinaUser = null;
	String shareText;
	/**
	 * These three dates are copied from channelInfo in showChannelInfo and cleared by
	 * pickSubscriptionDate before a picker is shown.
	 */
	String birthDate;
	String dueDate;
    String lastMenstrualDate;
	boolean pushEnabled;
	boolean subscribed;

	/**
	 * Returns the three dates as a JSON object string, or an empty string if a put throws. With
	 * org.json a null date removes its key instead of failing, so null dates are simply left out.
	 */
	private static String buildDateJson(String childBirthDate, String mensesDate,
			String confinementDate) {
		JSONObject json = new JSONObject();
		String json_str = "";
		try {
			json.put("confinement_date", confinementDate);
			json.put("menses_date", mensesDate);
			json.put("child_birth_date", childBirthDate);
		} catch (JSONException ignored) {
			return json_str;
		}
		json_str = json.toString();
		return json_str;
	}

	/**
	 * Sends the channel id with an empty date string and 1, where deleteSubscription sends 0,
	 * behind dialog 12309.
	 */
	final void addSubscription(int id) {
		showDialog(12309);
		getScheduler().sendRequest(
				new InfoChannelSubscribeRequest(id, "", 1,
						new ChannelSubscribeCallback2(this)));
	}

	/**
	 * Needs channelInfo and its infoChannelSubType to be non-null, since both are read without
	 * checks, and needs the view ids of channel_info_detail_view to be present.
	 */
	final void showChannelInfo() {
		((TextView) findViewById(R.id.name)).setText(channelInfo.name);
		((TextView) findViewById(R.id.intro)).setText(channelInfo.intro);
		WebImageView image = (WebImageView) findViewById(R.id.image);
		image.reset();
		image.setImageBitmap(null);
		image.setImageUrl(channelInfo.image);
		ImageLoader.getInstance(this).load(image);
		noSubscribedLayout = (LinearLayout) findViewById(R.id.no_subscribed_layout);
		subscribedLayout = (LinearLayout) findViewById(R.id.subscribed_layout);
		noChannelSubscribeLayout = (RelativeLayout) findViewById(R.id.no_channel_subscribe_layout);
		channelSubscribeLayout = (LinearLayout) findViewById(R.id.channel_subscribe_layout);
		dateText = (TextView) findViewById(R.id.date);
		subscribed = channelInfo.subscribed;
		// The channel and non-channel rows are only switched when subscribed.
		if (channelInfo.subscribed) {
			noSubscribedLayout.setVisibility(View.GONE);
			subscribedLayout.setVisibility(View.VISIBLE);
			if (channelInfo.isChannel) {
				noChannelSubscribeLayout.setVisibility(View.GONE);
				channelSubscribeLayout.setVisibility(View.VISIBLE);
			} else {
				noChannelSubscribeLayout.setVisibility(View.VISIBLE);
				channelSubscribeLayout.setVisibility(View.GONE);
			}
		} else {
			noSubscribedLayout.setVisibility(View.VISIBLE);
			subscribedLayout.setVisibility(View.GONE);
		}
		noChannelSwitchImage = (ImageView) findViewById(R.id.no_channel_switch_image);
		channelSwitchImage = (ImageView) findViewById(R.id.channel_switch_image);
		pushEnabled = channelInfo.pushEnabled;
		// Both switch images show the same push state, whichever row is visible.
		if (pushEnabled) {
			noChannelSwitchImage.setImageResource(R.drawable.switch_on);
			channelSwitchImage.setImageResource(R.drawable.switch_on);
		} else {
			noChannelSwitchImage.setImageResource(R.drawable.switch_off);
			channelSwitchImage.setImageResource(R.drawable.switch_off);
		}
		birthDate = channelInfo.childBirthDate;
		dueDate = channelInfo.confinementDate;
		lastMenstrualDate = channelInfo.mensesDate;
		// dates are stored as year-month-day
		if (channelInfo.infoChannelSubType.equals("i") && !TextUtils.isEmpty(channelInfo.childBirthDate)) {
			// For subtype i the month and day are parsed to int, so a month part 05 shows as 5,
			// and a non-numeric part throws NumberFormatException; subtype p keeps the parts as
			// text and shows 05. For subtype i with no birth date, or for any other subtype,
			// dateText keeps its current text.
			String[] parts = channelInfo.childBirthDate.split("-");
			if (parts.length == 3) {
				String year = parts[0];
				int month = Integer.parseInt(parts[1]);
				int day = Integer.parseInt(parts[2]);
				dateText.setText("宝宝出生日期:" + year + "年" + month + "月"
						+ day + "日");
			} else {
				dateText.setText("选择日期");
			}
		} else if (channelInfo.infoChannelSubType.equals("p")) {
			// When both the due date and the last menstrual date are set, the due date is shown.
			if (!TextUtils.isEmpty(channelInfo.confinementDate)) {
				String[] parts = channelInfo.confinementDate.split("-");
				if (parts.length == 3) {
					String year = parts[0];
					String month = parts[1];
					String day = parts[2];
					dateText.setText("预产期:" + year + "年" + month + "月" + day + "日");
				} else {
					dateText.setText("选择日期");
				}
			} else if (!TextUtils.isEmpty(channelInfo.mensesDate)) {
				String[] parts = channelInfo.mensesDate.split("-");
				if (parts.length == 3) {
					String year = parts[0];
					String month = parts[1];
					String day = parts[2];
					dateText.setText("末次月经:" + year + "年" + month + "月" + day + "日");
				} else {
					dateText.setText("选择日期");
				}
			} else {
				dateText.setText("选择日期");
			}
		}
		// The listeners capture these values now, so they do not follow later changes to
		// channelInfo unless this method runs again.
		int id = channelInfo.channelId;
		String name = channelInfo.name;
		boolean isChannel = channelInfo.isChannel;
		String detail = channelInfo.detail;
		String type = channelInfo.infoChannelSubType;
		((TextView) findViewById(R.id.subscribe)).setOnClickListener(new ChannelActionClickListener(this, isChannel, id));
		((TextView) findViewById(R.id.delete)).setOnClickListener(new ChannelItemClickListener(this, id));
		((TextView) findViewById(R.id.share)).setOnClickListener(new ToggleSubscriptionClickListener(this));
		noChannelSwitchImage.setOnClickListener(new ChannelToggleListener(this, id));
		channelSwitchImage.setOnClickListener(new PushToggleListener(this, id));
		findViewById(R.id.detail).setOnClickListener(new ChannelDetailClickListener(this, detail, id, name));
		findViewById(R.id.date_area).setOnClickListener(new ChannelTypeClickListener(this, type));
	}

	/**
	 * Sends push value 0 behind dialog 28693; enablePush sends 1 behind dialog 24597.
	 */
	final void disablePush(int id) {
		showDialog(28693);
		getScheduler().sendRequest(
				new InfoChannelPushRequest(id, 0, new DeletePushCallback(this)));
	}

	/**
	 * The item list comes from news_share_items, and ChannelDialogClickListener handles the chosen
	 * item.
	 */
	final void showShareDialog() {
		new AlertDialog.Builder(this).setTitle("分享给好友")
				.setItems(getResources().getStringArray(R.array.news_share_items), new ChannelDialogClickListener(this))
				.setCancelable(true).setOnCancelListener(new EmptyCancelListener(this)).create().show();
	}

	final void enablePush(int id) {
		showDialog(24597);
		getScheduler().sendRequest(
				new InfoChannelPushRequest(id, 1, new ChannelPushCallback(this)));
	}

	final void shareBySms() {
		CameraNavigator.sendSms(this, "", shareText);
	}

	/**
	 * Unlike subscribe, this uses the id passed in, with an empty date string and 0.
	 */
	public final void deleteSubscription(int channelId) {
		showDialog(4117);
		getScheduler().sendRequest(
				new InfoChannelSubscribeRequest(channelId, "", 0,
						new ChannelUnsubscribeCallback(this)));
	}

	/**
	 * Type "d" needs no dates and sends an empty payload. For other types, an empty JSON result
	 * shows a toast and no request is sent. Uses channelId from the intent, not channelInfo.channelId.
	 */
	public final void subscribe(String channelType, String childBirthDate, String mensesDate,
			String confinementDate) {
		String s = "";
		if (!channelType.equals("d")) {
			s = buildDateJson(childBirthDate, mensesDate, confinementDate);
			if (TextUtils.isEmpty(s)) {
				Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Dialog 12309 is shared with addSubscription, so both show the same progress text.
		showDialog(12309);
		getScheduler().sendRequest(
				new InfoChannelSubscribeRequest(channelId, s, 1,
						new AddSubscriptionCallback(this)));
	}

	/**
	 * After the base class's handling, sends a SinaBindRequest for a non-channel item when a
	 * non-empty Sina token is stored; for a channel nothing is sent.
	 */
	@Override
    protected final void onSendSuccess() {
		super.onSendSuccess();
		loadSinaToken();
		if (!TextUtils.isEmpty(sinaToken)) {
			if (!channelInfo.isChannel) {
				getScheduler().sendRequest(
						new SinaBindRequest(channelInfo.newsId, sinaToken, sinaUser));
			}
		}
	}

	/**
	 * Appends a link to the status. For a non-channel item it is the site URL plus
	 * /api/news/<newsId>/web/s<sinaUser>/, so newsId 12 and user abc give /api/news/12/web/sabc/,
	 * and an empty user gives /web/s/. For a channel only the site URL is appended.
	 */
	@Override
    protected final void postStatusInBackground(String statusText) {
		String channelUrl = "";
		if (!channelInfo.isChannel) {
			loadSinaToken();
			channelUrl = new StringBuilder(String.valueOf(ApiConfig.getWebsiteUrl())).append("/api/news/")
					.append(channelInfo.newsId).append("/web/s")
					.append(sinaUser).append("/").toString();
			super.postStatusInBackground(new StringBuilder(String.valueOf(statusText)).append(channelUrl).toString());
		}

		else {
			loadSinaToken();
			channelUrl = ApiConfig.getWebsiteUrl();
			super.postStatusInBackground(new StringBuilder(String.valueOf(statusText)).append(channelUrl).toString());
		}
	}

	/**
	 * Subtypes i and p clear their stored dates and open picker 20501 or 20502. Subtype d
	 * subscribes at once without dates. Any other subtype only shows a toast asking for an update.
	 */
	public final void pickSubscriptionDate() {
		if (channelInfo.infoChannelSubType.equals("i")) {
			birthDate = "";
			showDialog(20501);
		} else if (channelInfo.infoChannelSubType.equals("p")) {
			dueDate = "";
            lastMenstrualDate = "";
			showDialog(20502);
		} else if (channelInfo.infoChannelSubType.equals("d")) {
			subscribe("d", "", "", "");
		} else {
		    Toast.makeText(this, "暂不支持该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
		}
	}

    protected final String getShareText() {
		return shareText;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_info_detail_view);
		titleBar.setTitle("订阅设置");
		// The -1 default sends a missing extra down the same finish path as an invalid id.
		channelId = getIntent().getIntExtra("channelId", -1);
		if (channelId <= 0) {
			Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
			// finish does not end onCreate, but nothing follows in this branch, so no request is
			// sent.
			finish();
		} else {
			loadChannelInfo();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Each id matches the showDialog call of one action. Android calls this only the first
		// time an id is shown and reuses that dialog afterwards.
		case 24597:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.add_push),
					new FinishOnCancelListener2(this));
			break;
		case 28693:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.delete_push),
					new FinishOnDialogCancelListener(this));
			break;
		case 4117:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.delete_subscription),
					new FinishOnPromptCancelListener(this));
			break;
		case 12309:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.add_subscription),
					new FinishOnAlertCancelListener(this));
			break;
		case 34424:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading),
					new EmptyCancelListener(this));
			break;
		case 20502:
			// Because the dialog is created once, the picker gets dueDate and lastMenstrualDate as
			// they were on the first call, and later calls reuse it. The same holds for the
			// birthDate picker below.
			dialog = new PregnancyDatePickerDialog(this, dueDate, lastMenstrualDate)
					.createDialog();
			break;
		case 20501:
			dialog = new ShareActionDialog(this, birthDate)
					.createDialog();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Shows dialog 34424 before the request; onCreate calls this only for a positive channelId.
	 */
	final void loadChannelInfo() {
		showDialog(34424);
		getScheduler().sendRequest(
				new InfoChannelDetailRequest(channelId,
						new ChannelInfoLoadCallback(this)));
	}

	/**
	 * Reads preferences only while both fields are null. The first read sets them to strings,
	 * empty if missing, so later calls keep those values even if the preferences change. Mode 0 is
	 * MODE_PRIVATE.
	 */
	private void loadSinaToken() {
		if ((sinaToken == null) && (sinaUser == null)) {
			SharedPreferences prefs = getSharedPreferences(
					"garsavio_3party_login", 0);
			sinaToken = prefs.getString("sina_token", "");
			sinaUser = prefs.getString("sina_user", "");
		}
	}
}
