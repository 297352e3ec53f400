/*
 * Opens a channel from MySubscriptionActivity's list according to the channel's type string. For
 * subscribed channels it first logs an analytics event. Type "d" goes to the channel info list and
 * "c" to the short news list. An empty type, or any other value, only shows a toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.InfoChannel;

final class MySubscriptionItemClickListener implements AdapterView.OnItemClickListener {
	final MySubscriptionActivity activity;

	MySubscriptionItemClickListener(MySubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Uses the raw position with no header offset, so row n must match index n of
		// subscriptions.
		InfoChannel channel = (InfoChannel) this.activity.subscriptions.get(position);
		if (TextUtils.isEmpty(channel.type)) {
			Toast.makeText(this.activity, "获取详情失败,请重试.", Toast.LENGTH_SHORT).show();
		} else if (channel.type.equals("d")) {
			// The event is logged only for subscribed channels; the navigation below runs either
			// way.
			if (channel.subscribed) {
				HashMap paramMap = new HashMap();
				paramMap.put("from", "SubscriptionListHomePage");
				paramMap.put("title", channel.name);
				FlurryAgent.logEvent("ClickRecommendedFeed", paramMap);
			}
			ActivityNavigator.startChannelInfoList(this.activity, channel.id, channel.name, channel.subscribed);
		} else if (channel.type.equals("c")) {
			if (channel.subscribed) {
				HashMap paramMap = new HashMap();
				paramMap.put("from", "SubscriptionListHomePage");
				paramMap.put("title", channel.name);
				FlurryAgent.logEvent("ClickRecommendedFeed", paramMap);
			}
			ActivityNavigator.startShortNewsList(this.activity, channel.id, channel.name, channel.subscribed);
		} else {
			// Any type other than the two handled ones lands here rather than being opened.
			Toast.makeText(this.activity, "暂不支持查看该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
		}
	}
}
