/*
 * Opens one article from the subscription detail screen in HealthAlertContentActivity. The
 * article's fields are passed as extras.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.api.SubscriptionItem;

/**
 * A tile opens its article (the item at the tile's index) in HealthAlertContentActivity.
 */
final class DetailItemClickListener implements View.OnClickListener {
	final HealthAlertSubscriptionDetailActivity activity;
	private final int index;

	DetailItemClickListener(HealthAlertSubscriptionDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		// The item is looked up when the tile is tapped, not when the listener is built, so it is
		// whatever sits at this index in the detail list at that moment; it must be a
		// SubscriptionItem.
		SubscriptionItem item = (SubscriptionItem) activity.detail.items.get(index);
		Intent intent = new Intent(activity, HealthAlertContentActivity.class);
		intent.putExtra("newsId", item.id);
		intent.putExtra("digest", item.digest);
		intent.putExtra("favorNum", item.favorNum);
		intent.putExtra("title", item.title);
		intent.putExtra("imageUrl", item.imageUrl);
		intent.putExtra("isFavor", item.favor);
		intent.putExtra("isOppose", item.oppose);
		activity.startActivity(intent);
	}
}
