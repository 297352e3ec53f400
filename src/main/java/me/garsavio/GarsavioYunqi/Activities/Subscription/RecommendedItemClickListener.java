/*
 * Handles taps in the recommended-channel list of AddSubscriptionsActivity. It reads the row's
 * InfoChannel and logs a Flurry click event only for channels not yet subscribed. It then opens
 * the channel info list for type "d" or the short news list for type "c".
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.api.InfoChannel;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class RecommendedItemClickListener implements AdapterView.OnItemClickListener {

	RecommendedItemClickListener(AddSubscriptionsActivity activity) {
		this.activity = activity;
	}
	
	// 把订阅列表分类型
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the list position, so position 1 reads item 0. A
		// channel type other than "d" or "c" opens nothing.
		InfoChannel channel = (InfoChannel) activity.listView.getListView().getAdapter().getItem(position - 1);
		if (!channel.subscribed) {
			HashMap<String, String> paras = new HashMap<String, String>();
			paras.put("from", "AddSubscriptionPage");
			paras.put("title", channel.name);
			FlurryAgent.logEvent("ClickRecommendedFeed", paras);
		}
		if (channel.type.equals("d")) {
			ActivityNavigator.startChannelInfoList(activity, channel.id, channel.name, 
					channel.subscribed);
		} else if (channel.type.equals("c")) {
			ActivityNavigator.startShortNewsList(activity, channel.id, channel.name, channel.subscribed);
		}
	}

	final AddSubscriptionsActivity activity;
	
}
