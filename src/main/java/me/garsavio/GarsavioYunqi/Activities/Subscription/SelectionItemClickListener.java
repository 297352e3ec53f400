/*
 * Toggles the selected channel in NewSubscriptionActivity's channelAdapter. Tapping a SelectItem
 * records its position and selects its id. Tapping the item that is already selected clears the id
 * to 0.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.api.SelectItem;

final class SelectionItemClickListener implements AdapterView.OnItemClickListener {

	SelectionItemClickListener(NewSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long i) {
		Object object = activity.channelAdapter.getItem(position - 1);
        if(object instanceof SelectItem){
        	SelectItem item = (SelectItem) object;
        	// The position is stored even when the tap deselects. For example, a second tap on
        	// list position 3 keeps the stored position at 2 but sets the id to 0.
        	activity.channelAdapter.setSelectedPosition(position -1);
        	if(item.id == activity.channelAdapter.getSelectedId()) {
        		activity.channelAdapter.setSelectedId(0);
        	} else {
        		activity.channelAdapter.setSelectedId(item.id);
        	}
        	activity.channelAdapter.notifyDataSetChanged();
        }
	}

	final NewSubscriptionActivity activity;
	
}
