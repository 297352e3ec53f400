package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.NewsItem;

/**
 * Opens the news detail screen for a tapped row of ChannelInfoListActivity, passing the item's
 * news id, mini image and doctor id.
 */
final class ChannelInfoItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelInfoListActivity activity;

	ChannelInfoItemClickListener(ChannelInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list position is shifted down by one to index the adapter. Anything that is not a
		// NewsItem is ignored.
		Object obj = activity.adapter.getItem(position - 1);
		if (obj instanceof NewsItem) {
			NewsItem topicItem = (NewsItem) obj;
			ActivityNavigator.startMediaCenterNews(activity, topicItem.newsId, "", "健康播报", topicItem.miniImage, topicItem.doctorId);
		}
	}
}
