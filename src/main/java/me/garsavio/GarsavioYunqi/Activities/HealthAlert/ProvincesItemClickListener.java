/*
 * Routes a tap on the city and province list. Rows in the hot-city range return that city to the
 * caller at once, and later rows open CitiesActivity for the tapped province with request code
 * 912.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.data.CityItem;

final class ProvincesItemClickListener implements AdapterView.OnItemClickListener {
	final ProvincesActivity activity;
	private final ArrayList hotCities;
	ProvincesItemClickListener(ProvincesActivity provincesactivity, ArrayList arraylist) {
		activity = provincesactivity;
		hotCities = arraylist;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Positions 0 through hotCities.size() count as the hot-city range: with 10 hot cities,
		// positions 0 to 10 return directly and position 11 onward opens a province.
		if(i < 1 + hotCities.size()) {
			CityItem cityItem = (CityItem)((CityItem)((Adapter)adapterview.getAdapter()).getItem((int)l));
			Intent intent = new Intent();
			intent.putExtra("name", cityItem.name);
			intent.putExtra("id", cityItem.id);
			activity.setResult(-1, intent);
			activity.finish();
		} else {
			CityItem cityItem = (CityItem)((CityItem)((Adapter)adapterview.getAdapter()).getItem((int)l));
			Activity activityT = activity;
			int id = cityItem.id;
			String name = cityItem.name;
			Intent intent = new Intent(activityT, CitiesActivity.class);
			intent.putExtra("provId", id);
			intent.putExtra("provName", name);
			activityT.startActivityForResult(intent, 912);
		}
	}
}
