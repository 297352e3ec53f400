/*
 * Lets the user pick a city from two groups, hot cities and provinces, and returns the choice as
 * name and id extras with result -1. ProvincesItemClickListener returns a hot city directly. A
 * province opens CitiesActivity with request code 912, and that result is passed straight on here.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.adapter.StringListAdapter;
import me.garsavio.GarsavioYunqi.data.CityItem;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.YunqiApp.R;

public class ProvincesActivity extends CYDoctorActivity {
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 912 matches the request code used for CitiesActivity, and -1 is Android's RESULT_OK;
		// other results only reach the base class.
		if (requestCode == 912 && resultCode == -1) {
			Bundle b = data.getExtras();
			String name = b.getString("name");
			int id = b.getInt("id");
			Intent intent = new Intent();
			intent.putExtra("name", name);
			intent.putExtra("id", id);
			setResult(-1, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_list_view);
		StringListAdapter adapter = new StringListAdapter(this);
		ArrayList citylist =  DatabaseInitializer.getInstance(this).getHotCities();
		adapter.addGroup(getString(R.string.hot_cities), citylist);
		ArrayList provinceslist = DatabaseInitializer.getInstance(this).getProvinces();
		CityItem cityItem = new CityItem();
		cityItem.name = getString(R.string.municipality);
		cityItem.id = 11;
		// A municipality entry with id 11 is placed first in the provinces group, so it opens
		// CitiesActivity like a province.
		provinceslist.add(0, cityItem);
		adapter.addGroup(getString(R.string.provinces), provinceslist);
		CheckupListView checkuplistview = new CheckupListView(this, null);
		checkuplistview.getListView().setAdapter(adapter);
		checkuplistview.getListView().setOnItemClickListener(new ProvincesItemClickListener(this, citylist));
		titleBar.setTitle(getString(R.string.choose_city_title));
	}
}
