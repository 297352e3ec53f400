/*
 * Binds each InfoChannel to a row with its name and, depending on the flag fixed at construction,
 * a subscribed or not-subscribed label.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.InfoChannel;
import me.garsavio.YunqiApp.R;

/**
 * Channel rows by name. With showSubscribed, each row also says whether the channel is
 * subscribed.
 */
public final class SubscriptionAdapter extends ItemBaseAdapter {
	private final boolean showSubscribed;

	public SubscriptionAdapter(Context context, boolean showSubscribed) {
		super(context);
		this.showSubscribed = showSubscribed;
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		InfoChannel channel = (InfoChannel) item;
		// A recycled row is reused as is; only the title text and the state label are set below.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.subscription_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(channel.name);
		TextView state = (TextView) convertView.findViewById(R.id.subscribe_state);
		if (this.showSubscribed) {
			state.setText(channel.subscribed ? R.string.subscribed : R.string.not_subscribed);
			state.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the row takes no space for the label when the state
			// is not shown.
			state.setVisibility(View.GONE);
		}
		return convertView;
	}
}
