/*
 * Binds SelectItem rows through a view holder, so each row's views are looked up once. The
 * selected id decides which row's share bar is open, but the share buttons read the separate
 * position field. A caller therefore has to point both at the same article for a share to match
 * the open bar. The two flags show or hide the WeChat buttons on every bind, and none of the
 * setters redraw the list.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.SelectItem;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.YunqiApp.R;

/**
 * The selected articles of the subscription screen. Tapping an article selects it (setSelectedId)
 * and opens its share bar; the bar's buttons share the article at the selected position through
 * the NewSubscriptionActivity. The WeChat buttons show only when enabled.
 */
public final class SubscriptionPanel extends ClinicBaseAdapter {
	/**
	 * The position of the selected article, read by the share buttons.
	 */
	int article;
	private int selectedId;
	private boolean wechatShareEnabled;
	private boolean timelineShareEnabled;

	public SubscriptionPanel(Context context) {
		super(context);
	}

	public final void setWechatShareEnabled(boolean enabled) {
		this.wechatShareEnabled = enabled;
	}

	public final void setTimelineShareEnabled(boolean enabled) {
		this.timelineShareEnabled = enabled;
	}

	public final void setSelectedPosition(int position) {
		this.article = position;
	}

	public final int getSelectedId() {
		return this.selectedId;
	}

	/**
	 * 0 selects nothing.
	 */
	public final void setSelectedId(int id) {
		this.selectedId = id;
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		SelectItem selectItem = (SelectItem) item;
		SubscriptionItemHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.subscription_panel_item, parent, false);
			// The holder and its three listeners are made once per inflated row. Each listener
			// gets this adapter, which is how it reaches article.
			holder = new SubscriptionItemHolder((byte) 0);
			holder.portraitView = (WebImageView) convertView.findViewById(R.id.portrait);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.container = (LinearLayout) convertView.findViewById(R.id.share_container);
			holder.container.findViewById(R.id.share_text).setOnClickListener(new SubscriptionFirstClickListener(this));
			holder.container.findViewById(R.id.share_wechat).setOnClickListener(new SubscriptionSecondClickListener(this));
			holder.container.findViewById(R.id.share_timeline).setOnClickListener(new SubscriptionThirdClickListener(this));
			// The holder is stored as the row's tag, which the recycled branch below reads back.
			convertView.setTag(holder);
		} else {
			holder = (SubscriptionItemHolder) convertView.getTag();
		}
		holder.titleView.setText(selectItem.title);
		// The portrait is reset to the default image on every bind, so a recycled row never keeps
		// the previous article's picture.
		holder.portraitView.setImageResource(R.drawable.default_thumb);
		// An id of 0 never matches, which is how setting 0 clears the selection.
		holder.container.setVisibility(selectItem.id != 0 && selectItem.id == this.selectedId ? View.VISIBLE : View.GONE);
		holder.container.findViewById(R.id.share_wechat).setVisibility(this.wechatShareEnabled ? View.VISIBLE : View.GONE);
		holder.container.findViewById(R.id.share_timeline).setVisibility(this.timelineShareEnabled ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
