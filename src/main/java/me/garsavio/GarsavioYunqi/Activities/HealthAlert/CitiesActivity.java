/*
 * Lists the cities of one province as a single group. The province name and id come from the
 * launching intent's extras, the database returns that province's cities, and a city click
 * listener handles taps.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.adapter.StringListAdapter;
import me.garsavio.GarsavioYunqi.data.CityItem;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.YunqiApp.R;

public class CitiesActivity extends CYDoctorActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_list_view);
        // getExtras returns null when the intent has none, so this screen needs to be started with
        // provName and provId.
        Bundle extras = getIntent().getExtras();
        String provName = extras.getString("provName");
        // A missing provId reads as 0.
        int provId= extras.getInt("provId");
		StringListAdapter adapter = new StringListAdapter(this);		
		CityItem tmp = new CityItem();
		tmp.name = provName;
		tmp.id = provId;
		// Only the name and id are set on the lookup item passed to the database.
		ArrayList newlist = DatabaseInitializer.getInstance(this).getCities(tmp);
		adapter.addGroup(getString(R.string.provinces), newlist);
		// The list is built with no refresh listener, so it only shows the fixed city group.
		CheckupListView pull = new CheckupListView(this, null);
		pull.getListView().setAdapter(adapter);
		pull.getListView().setOnItemClickListener(new CitiesItemClickListener(this));
		titleBar.setTitle(getString(R.string.choose_city_title));
	}
}
