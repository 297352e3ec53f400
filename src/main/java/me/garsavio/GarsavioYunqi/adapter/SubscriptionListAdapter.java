/*
 * Binds ShortNews rows whose look depends on adapter state set from outside. The selected id
 * decides which row is expanded, and the two flags decide which share buttons show. None of the
 * setters redraw the list themselves. Share clicks go back to the ShortNewsListActivity with the
 * news content.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.Activities.Subscription.ShortNewsListActivity;
import me.garsavio.GarsavioYunqi.api.ShortNews;
import me.garsavio.YunqiApp.R;

/**
 * The short news of a channel. The selected news (setSelectedId) shows its full text and a share
 * bar: text share, WeChat session and WeChat timeline, the last two only when enabled.
 */
public final class SubscriptionListAdapter extends ClinicBaseAdapter implements View.OnClickListener {
	private final ShortNewsListActivity activity;
	private int selectedId;
	private boolean weixinEnabled;
	private boolean timelineEnabled;

	public SubscriptionListAdapter(ShortNewsListActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public final void setWeixinEnabled(boolean enabled) {
		this.weixinEnabled = enabled;
	}

	public final void setTimelineEnabled(boolean enabled) {
		this.timelineEnabled = enabled;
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
		ShortNews news = (ShortNews) item;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.short_news_item, parent, false);
			// This one adapter is the click listener for every row, so listeners are attached only
			// when a row is first inflated.
			convertView.findViewById(R.id.share_text).setOnClickListener(this);
			convertView.findViewById(R.id.share_wechat).setOnClickListener(this);
			convertView.findViewById(R.id.share_timeline).setOnClickListener(this);
		}
		// A news with id 0 never matches, which is why setting 0 clears the selection.
		boolean selected = news.id != 0 && news.id == this.selectedId;
		((TextView) convertView.findViewById(R.id.content)).setText(selected ? news.rawContent : news.digest);
		convertView.findViewById(R.id.share_container).setVisibility(selected ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.share_wechat).setVisibility(this.weixinEnabled ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.share_timeline).setVisibility(this.timelineEnabled ? View.VISIBLE : View.GONE);
		// The news is tagged on the share container, not on the buttons. The tag is refreshed on
		// each bind, so recycled rows report the news they now show.
		convertView.findViewById(R.id.share_container).setTag(news);
		return convertView;
	}

	@Override
	public final void onClick(View view) {
		// This relies on each share button being a direct child of the tagged container.
		ShortNews news = (ShortNews) ((View) view.getParent()).getTag();
		if (view.getId() == R.id.share_text) {
			// All three branches pass news.content, not the rawContent the expanded row shows.
			this.activity.openTextInput(news.content);
		} else if (view.getId() == R.id.share_wechat) {
			this.activity.showToast(news.content);
		} else {
			// Only three buttons get this listener, so this branch handles the timeline button.
			this.activity.shareToWechatTimeline(news.content);
		}
	}
}
