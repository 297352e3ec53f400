/*
 * Returns the tapped city to the caller. The row's CityItem is looked up by row id, and its name
 * and id go back as result extras with code -1 before the activity finishes. A null item leaves
 * the screen open.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.data.CityItem;

final class CitiesItemClickListener implements AdapterView.OnItemClickListener {
	final CitiesActivity a;
	CitiesItemClickListener(CitiesActivity citiesactivity) {
		a = citiesactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		CityItem cityItem = (CityItem)((CityItem)((Adapter)adapterview.getAdapter()).getItem((int)l));
		if(cityItem != null) {
			Intent intent = new Intent();
			intent.putExtra("name", cityItem.name);
			intent.putExtra("id", cityItem.id);
			a.setResult(-1, intent);
			a.finish();
		}
	}
}
