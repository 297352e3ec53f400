/*
 * Opens a disease search for the tapped health alert, passing the item's name to
 * ActivityNavigator.startDiseaseSearch.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.HealthAlertItem;

final class HealthAlertItemClickListener implements AdapterView.OnItemClickListener {
	final HealthAlertActivity activity;
	HealthAlertItemClickListener(HealthAlertActivity healthalertactivity) {
		activity = healthalertactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The item is read by position i from the pull view's own list adapter, not from the
		// adapter view passed in.
		HealthAlertItem healthalertitem = (HealthAlertItem)((HealthAlertItem)activity.pullView.getListView().getAdapter().getItem(i));
		ActivityNavigator.startDiseaseSearch(activity, healthalertitem.name);
	}
}
