/*
 * Opens a channel's list screen from ChannelInfoDetailActivity. It chooses the screen by the
 * stored type code and passes the activity's subscribed flag as read at click time.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ChannelDetailClickListener implements View.OnClickListener {

	ChannelDetailClickListener(ChannelInfoDetailActivity activity, String type, int id, String title) {
		this.activity = activity;
		this.type = type;
		this.id = id;
		this.name = title;
		
	}
	
	@Override
	public void onClick(View v) {
		// An empty or null type shows an error toast; a type other than "d" or "c" does nothing.
		if(TextUtils.isEmpty(type)) {
			Toast.makeText(activity, "获取详情失败,请重试.", Toast.LENGTH_SHORT).show();
		}
		else if (type.equals("d")) {
			ActivityNavigator.startChannelInfoList(activity, id, name, activity.subscribed);
		}
		else if(type.equals("c")) {
			ActivityNavigator.startShortNewsList(activity, id, name, activity.subscribed);
		}
	}
	
	private final String type;
	private final int id;
	private final String name;
	final ChannelInfoDetailActivity activity;

	
}
