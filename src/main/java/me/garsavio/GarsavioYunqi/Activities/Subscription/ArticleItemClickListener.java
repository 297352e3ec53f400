/*
 * Handles a tap on a row of one tab's list in NewSubscriptionActivity. It looks up that tab's
 * adapter by the stored index, and when the row holds an ArticleItem it opens the news page with
 * that item's id, digest, title and image URL.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.ItemAdapter;
import me.garsavio.GarsavioYunqi.api.ArticleItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener {

	ArticleItemClickListener(NewSubscriptionActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the list position, so position 1 reads item 0.
		Object object = ((ItemAdapter) activity.tabAdapters.get(index)).getItem(position - 1);
		if(object instanceof ArticleItem) {
			ArticleItem item = (ArticleItem) object;
			ActivityNavigator.startMediaCenterNews(activity, item.id, item.digest, item.title, item.imageUrl, "");
		}
	}
	
	private final int index;
	final NewSubscriptionActivity activity;
	
}
