/*
 * Shows the health alert settings list and reloads it every time the screen resumes. loadSettings
 * hides the list and hint, shows the refresh area and progress dialog 1011, then sends a request
 * whose response listener is bound to this activity. The refresh area's click listener and the
 * dialog's cancel listener are bound to this activity too. The adapter sits in a static field, is
 * replaced on each onCreate and is given this activity's scheduler.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.adapter.HealthAlertSettingAdapter;
import me.garsavio.GarsavioYunqi.api.PaidPriceClickListener;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

public class HealthAlertSettingActivity  extends CYDoctorNetworkActivity {
	static HealthAlertSettingAdapter adapter;
    ListView listView;
    LinearLayout refreshArea;
    TextView hintView;
    ArrayList settings = null;
    
    final void loadSettings() {
    	// The list and hint stay hidden while the request is running, and only the refresh area
    	// stays visible.
    	listView.setVisibility(ListView.GONE);
    	hintView.setVisibility(TextView.GONE);
    	refreshArea.setVisibility(LinearLayout.VISIBLE);
    	showDialog(1011);
    	getScheduler().sendRequest(new PaidPriceClickListener(new SettingResponseListener(this)));   
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_alert_setting_view);
		listView = (ListView)findViewById(R.id.health_setting_List);
		refreshArea = (LinearLayout)findViewById(R.id.health_setting_refresh);
		hintView = (TextView)findViewById(R.id.health_setting_hint); 
		titleBar.setTitle(getString(R.string.health_alert_setting_title));
		// The list starts disabled.
		listView.setEnabled(false);
		adapter = new HealthAlertSettingAdapter(this);		
		adapter.setRequestManager(getScheduler());
		refreshArea.setOnClickListener(new RefreshClickListener(this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1011:
			// Dialog 1011 is the loading dialog that loadSettings shows; its cancel listener is
			// bound to this activity.
			return DialogFactory.createProgressDialog(this, getString(R.string.loading), new SettingLoadingCancelListener(this));
		}
		return super.onCreateDialog(id);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The reload runs on every resume, including the first one right after onCreate, so each
		// return to this screen sends a new request.
		loadSettings();
		listView.invalidate();
	}
}
