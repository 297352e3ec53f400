package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.InfoChannel;

/**
 * Opens a tapped featured channel from NewSubscriptionActivity, choosing the target screen by the
 * channel's type.
 */
final class NewSubscriptionItemClickListener implements AdapterView.OnItemClickListener {
	final NewSubscriptionActivity activity;

	NewSubscriptionItemClickListener(NewSubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position is shifted down by one to index featureAdapter. Items that are not
		// InfoChannel are ignored.
		Object obj = activity.featureAdapter.getItem(position - 1);
		if ((obj instanceof InfoChannel)) {
			InfoChannel channel = (InfoChannel) obj;
			// Type "d" opens the channel info list and "c" the short news list. Any other type
			// does nothing and shows no message, unlike MySubscriptionItemClickListener.
			if (channel.type.equals("d")) {
				ActivityNavigator.startChannelInfoList(this.activity, channel.id, channel.name, channel.subscribed);
			} else if (channel.type.equals("c")) {
				ActivityNavigator.startShortNewsList(this.activity, channel.id, channel.name, channel.subscribed);
			}
		}
	}
}
