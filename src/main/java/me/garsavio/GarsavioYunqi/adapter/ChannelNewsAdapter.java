/*
 * Draws the rows of a paged news list: the parent class adds the load-more row, and this class
 * fills each news row. The caller marks the last item with setLastItem and can turn pictures off
 * with setUseCache. Both values are read while a row is drawn, so they take effect on the next
 * redraw.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.NewsItem;
import me.garsavio.YunqiApp.R;

/**
 * The news of a channel: picture, title and date. The row of the last item has no divider under
 * it. With useCache off, rows show no pictures.
 */
public final class ChannelNewsAdapter extends ClinicBaseAdapter {
	private NewsItem lastItem;
	private boolean useCache = true;

	public ChannelNewsAdapter(Context context) {
		super(context);
	}

	public final void setLastItem(NewsItem item) {
		this.lastItem = item;
	}

	public final void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		NewsItem news = (NewsItem) item;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.channel_news_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(news.title);
		((TextView) convertView.findViewById(R.id.time)).setText(news.date);
		WebImageView image = (WebImageView) convertView.findViewById(R.id.image);
		// The default thumbnail goes in first so that a recycled row does not keep the previous
		// news picture. When useCache is off, this thumbnail is what stays.
		image.setImageResource(R.drawable.default_thumb);
		image.reset();
		if (this.useCache) {
			image.setImageUrl(news.miniImage);
		}
		// The match is by identity, so only the exact object passed to setLastItem loses its
		// divider, and an equal copy does not.
		convertView.findViewById(R.id.divider).setVisibility(news == this.lastItem ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
