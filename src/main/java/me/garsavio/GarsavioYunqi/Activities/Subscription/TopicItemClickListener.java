/*
 * Toggles the selected short news item in ShortNewsListActivity, but only while the channel is
 * subscribed. Tapping the item that is already selected clears the selection to id 0.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.api.ShortNews;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {

	TopicItemClickListener(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long i) {
		if (position == 1) return;
        // Adapter items start at list position 2 and position 1 is skipped above, so position 2
        // reads item 0 and position 5 reads item 3.
        Object object = activity.adapter.getItem(position - 2);
        if(object instanceof ShortNews) {
        	ShortNews item = (ShortNews) object;
        	if (!activity.subscribed) return;
        	if (item.id == activity.adapter.getSelectedId()) {
        		activity.adapter.setSelectedId(0);
        	} else {
        		activity.adapter.setSelectedId(item.id);
        	}
        	activity.adapter.notifyDataSetChanged();
        }
	}

	final ShortNewsListActivity activity;
	
}
