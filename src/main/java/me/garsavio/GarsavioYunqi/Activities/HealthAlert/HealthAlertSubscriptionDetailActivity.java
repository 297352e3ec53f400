/*
 * Shows one health alert subscription as two screen-wide pages of nine tiles in a horizontal
 * scroll view, colored and titled from a SubscriptionDetail. onCreate wires the views and
 * listeners and sizes the pages and tiles. onResume calls loadDetail while detail is null;
 * loadDetail either builds the detail from intent extras and binds it at once, or sends a
 * SubscriptionDetailRequest keyed by infoId to SubscriptionDetailCallback. The paging state in
 * currentPage, touchStartX and moveCount is shared with SubscriptionTouchListener, and the
 * subscribe bars send their request through SubscriptionClickListener.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.api.SubscriptionDetail;
import me.garsavio.GarsavioYunqi.api.SubscriptionDetailRequest;
import me.garsavio.GarsavioYunqi.api.SubscriptionItem;
import me.garsavio.YunqiApp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthAlertSubscriptionDetailActivity extends CYDoctorNetworkActivity {
	RelativeLayout refreshLayout;
	/**
	 * Holds the nine tile layouts in onCreate order; bindDetail relies on that index order.
	 */
	private ArrayList detailLayouts;
	HorizontalScrollView detailScroll;
	LinearLayout subscribeLayout1;
	LinearLayout subscribeLayout2;
	private TextView subscribeText1;
	private TextView subscribeText2;
	LinearLayout titleLayout;
	/**
	 * Information id taken from the launching intent, or 0 when absent; it is used for both the
	 * detail request and the subscribe request.
	 */
	int infoId;
	/**
	 * Tile edge length in pixels, computed once in onCreate.
	 */
	private int itemSize;
	/**
	 * X of the current reference touch point; SubscriptionTouchListener resets it on down and on
	 * every fifth move.
	 */
	double touchStartX;
	SubscriptionDetail detail;
	/**
	 * Visible page, 1 or 2, set by SubscriptionTouchListener after each release.
	 */
	int currentPage;
	private final double pageFlingFactor = 5.0D;
	private final int maxItems = 100;
	ImageView pageIcon;
	private final double swipeThreshold = 10.0D;
	private final int pageCount = 5;
	/**
	 * Number of move events counted since the last down.
	 */
	int moveCount;

	public HealthAlertSubscriptionDetailActivity() {
		detailLayouts = new ArrayList();
		detail = null;
		currentPage = 1;
		moveCount = 0;
	}

	/**
	 * Both views are hidden and loading dialog 1010 is shown first. bindDetail
	 * dismisses the dialog, and cancelling it finishes the activity.
	 */
	final void loadDetail() {
		refreshLayout.setVisibility(View.GONE);
		detailScroll.setVisibility(View.GONE);
		showDialog(1010);
		Intent intent = getIntent();
		// The detail extra is a JSON array string of items; the other extras fill the header
		// fields.
		if(intent.hasExtra("detail")) {
			detail = new SubscriptionDetail();
			detail.name = intent.getStringExtra("name");
			detail.desc = intent.getStringExtra("desc");
			detail.mainColor = intent.getStringExtra("main_color");
			detail.subscribeColor = intent.getStringExtra("subscribe_color");
			detail.subscribed = intent.getBooleanExtra("subscribed", false);
			detail.titles = intent.getStringArrayExtra("titles");
			try {
				JSONArray arrayitem = new JSONArray(intent.getStringExtra("detail"));
				for(int i = 0; i < arrayitem.length(); i++) {
					JSONObject obj = arrayitem.getJSONObject(i);
					SubscriptionItem subitem = new SubscriptionItem();
					subitem.id = obj.getInt("id");
					subitem.imageUrl = obj.getString("imageUrl");
					subitem.digest = obj.getString("digest");
					subitem.miniImageUrl = obj.getString("mini_imageUrl");
					subitem.title = obj.getString("title");
					subitem.favor = obj.getBoolean("isFavor");
					subitem.favorNum = obj.getInt("favorNum");
					subitem.oppose = obj.getBoolean("isOppose");
					subitem.opposeNum = obj.getInt("opposeNum");
					detail.items.add(subitem);
				}

			} catch(JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			bindDetail();
		} else {
			// Without the detail extra the data comes from the network, and the dialog stays up
			// until binding.
			getScheduler().sendRequest(new SubscriptionDetailRequest(infoId, new SubscriptionDetailCallback(this)));
		}
	}

	/**
	 * Fills the header and the nine tiles from detail, then reveals the scroll view. Tiles 0 to 3
	 * take their text from titles and the rest from items, while images come from items for tiles
	 * 0 to 7. So titles needs at least four entries and items at least nine. mainColor and
	 * subscribeColor must be strings that Color.parseColor accepts, or it throws.
	 */
	public final void bindDetail() {
		((TextView)findViewById(R.id.subscribe_text_desc)).setText(detail.desc);
		titleLayout.setBackgroundColor(Color.parseColor(detail.mainColor));
		((TextView)findViewById(R.id.subscribe_text_title)).setText(detail.name);
		subscribeText1.setText((new StringBuilder("\u8BA2\u9605")).append(detail.name).toString());
		subscribeText2.setText((new StringBuilder("\u8BA2\u9605")).append(detail.name).toString());
		for(int i = 0; i < detailLayouts.size(); i++) {
			RelativeLayout detailLayout = (RelativeLayout)detailLayouts.get(i);
			TextView detailText = (TextView)detailLayout.findViewById(R.id.subscribe_detail_text);
			WebImageView detailImage = (WebImageView)detailLayout.findViewById(R.id.subscribe_image);
            subscribeLayout1.setBackgroundColor(Color.parseColor(detail.subscribeColor));
            subscribeLayout2.setBackgroundColor(Color.parseColor(detail.subscribeColor));
			if(i <= 3) {
				detailText.setText(detail.titles[i]);
			} else {
				detailText.setText(((SubscriptionItem)detail.items.get(i)).title);
			}
			// The ninth tile, index 8, is not resized and shows no image, only a mainColor
			// background behind its text.
			if(i != 8) {
				android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams)detailLayout.getLayoutParams();
				layoutParams.height = itemSize;
				layoutParams.width = itemSize;
				detailLayout.setLayoutParams(layoutParams);
				detailText.setBackgroundColor(Color.argb(100, 15, 15, 15));
				detailImage.reset();
				// Clearing the bitmap removes any earlier picture before the loader fetches the
				// new URL.
				detailImage.setImageBitmap(null);
				detailImage.setImageUrl(((SubscriptionItem)detail.items.get(i)).miniImageUrl);
				ImageLoader.getInstance(this).load(detailImage);
			} else {
				detailLayout.setBackgroundColor(Color.parseColor(detail.mainColor));
			}
			// Each tile gets a listener that carries its index i.
			detailLayout.setOnClickListener(new DetailItemClickListener(this, i));
		}

		// The subscribe bars are hidden once subscribed and shown otherwise.
		if(detail.subscribed) {
			subscribeLayout1.setVisibility(View.GONE);
			subscribeLayout2.setVisibility(View.GONE);
		} else {
			subscribeLayout1.setVisibility(View.VISIBLE);
			subscribeLayout2.setVisibility(View.VISIBLE);
		}
		refreshLayout.setVisibility(View.GONE);
		detailScroll.setVisibility(View.VISIBLE);
		detailScroll.invalidate();
		// Dialog 1010 was shown by loadDetail before any data arrived.
		dismissDialog(1010);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_alert_subscription_detail_view2);
		infoId = getIntent().getIntExtra("infomation_id", 0);
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout1));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout2));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout3));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout4));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout5));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout6));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout7));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout8));
		detailLayouts.add((RelativeLayout)findViewById(R.id.subscribe_detail_layout9));
		detailScroll = (HorizontalScrollView)findViewById(R.id.health_detail_scroll);
		titleLayout = (LinearLayout)findViewById(R.id.subscribe_layout_title);
		refreshLayout = (RelativeLayout)findViewById(R.id.health_refresh_layout);
		pageIcon = (ImageView)findViewById(R.id.health_page_icon);
		subscribeLayout1 = (LinearLayout)findViewById(R.id.subscribe_layout_this1);
		subscribeLayout2 = (LinearLayout)findViewById(R.id.subscribe_layout_this2);
		subscribeText1 = (TextView)findViewById(R.id.subscribe_text_this1);
		subscribeText2 = (TextView)findViewById(R.id.subscribe_text_this2);
		subscribeLayout1.setOnClickListener(new SubscriptionClickListener(this));
		subscribeLayout2.setOnClickListener(new SubscriptionClickListener(this));
		// Both pages are stretched to the display width, so one page fills the screen and the
		// touch listener's fling settles on page 1 or page 2.
		android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)findViewById(R.id.health_detail_page1).getLayoutParams();
		layoutparams.width = getWindowManager().getDefaultDisplay().getWidth();
		findViewById(R.id.health_detail_page1).setLayoutParams(layoutparams);
		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams)findViewById(R.id.health_detail_page2).getLayoutParams();
		layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
		findViewById(R.id.health_detail_page2).setLayoutParams(layoutParams);
		refreshLayout.setOnClickListener(new RefreshClickListener(this));
		detailScroll.setOnTouchListener(new SubscriptionTouchListener(this));
		// Half of the display width minus 40 dp: for a 1080-pixel display at density 3, (1080 -
		// 120) / 2 = 480 pixels per tile.
		itemSize = (int)((double)(getWindowManager().getDefaultDisplay().getWidth()) - 40D * ((double)(getResources().getDisplayMetrics().density))) / 2;
	}

	@Override
	protected Dialog onCreateDialog(int dialogId) {
		Dialog dialog;
		switch(dialogId) {
			case 1010:
				dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading), new SubscriptionCancelListener(this));
				break;
			default:
				// Other ids fall through to the base activity's dialogs.
				dialog = super.onCreateDialog(dialogId);
				break;
		}
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading repeats on every resume until detail is set, so a resume after binding skips the
		// reload.
		if(detail == null) { loadDetail(); }
	}
}
