/*
 * Lists health alerts in a pull-to-refresh view and loads them through the activity's request
 * scheduler with a response listener bound to this activity. A static flag decides, together with
 * the items list, whether onResume reloads: setNeedRefresh sets it from any caller and access$1100
 * clears it. The adapter sits in a static field that every instance shares and each onCreate
 * replaces. Settings, survey, refresh and item taps each go to their own listener bound to this
 * activity.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.adapter.HealthAlertAdapter;
import me.garsavio.GarsavioYunqi.api.PaidPriceClickListener;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.YunqiApp.R;

import org.json.JSONException;

public class HealthAlertActivity extends CYDoctorNetworkActivity {
	static HealthAlertAdapter adapter;
	/**
	 * Starts true so that the first resume always loads.
	 */
	static boolean needRefresh = true;
    CheckupListView pullView;
    /**
     * While this stays null, every onResume loads again whatever the flag says.
     */
    ArrayList items = null;
    
    public static void setNeedRefresh() {
    	needRefresh = true;
    }

    /**
     * Clears the static refresh flag, so a later resume loads only if items is still null.
     */
    static void access$1100() {
    	needRefresh = false;
    }
	
	/**
	 * Reads the no-disease message from the cached daily JSON and URL-decodes it. If the key is
	 * missing, getString throws JSONException and the fixed reminder message is returned instead.
	 */
	private String getNoDiseaseInfo() {
		String ret = null;
		try {
			// The returned instance is discarded; the call creates the manager for this context
			// before the static cache read.
			DailyRequestManager.getInstance(this);
			ret = URLDecoder.decode(DailyRequestManager.loadCachedDaily().getString("health_info_no_disease_info"));
		} catch (JSONException e) {
			e.printStackTrace();
			ret = ClinicInfo.getReminderMessage();		
		}
		return ret;
	}
	
	final void loadData() {
		// The loading state is shown first, so the list shows progress until the response listener
		// updates it.
		pullView.setState(ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
		getScheduler().sendRequest(new PaidPriceClickListener(new HealthAlertResponseListener(this)));		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_alert_booklist_view);
		titleBar.setTitle(getString(R.string.alert_title));
		titleBar.setRightButtonVisibility(View.VISIBLE);
		titleBar.setRightButton(getString(R.string.setting), new SettingClickListener(this));
		findViewById(R.id.health_alert_want).setOnClickListener(new SurveyClickListener(this));
		pullView = new CheckupListView(this, new HealthAlertRefreshListener(this));
		pullView.getListView().setSelector(android.R.color.transparent);
		pullView.getListView().setDividerHeight(0);
		pullView.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		adapter = new HealthAlertAdapter(this);
		pullView.getListView().setAdapter(adapter);		
		pullView.getListView().setOnItemClickListener(new HealthAlertItemClickListener(this));
		String action = getIntent().getAction();
		// Logged as an entry from a pull when the intent has the alert action, or else carries a
		// true fromPull extra.
		if ( "me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(action) || (getIntent().getExtras().getBoolean("fromPull", false)) ) {
		    FlurryAgent.logEvent("HealthAlertFromPull");
		}
		// call_mod 1 marks an entry from an alert with no disease, and the decoded message is
		// shown as a short toast.
		if (getIntent().getIntExtra("call_mod", 0) == 1) {
			// from alert with no-disease
			Toast.makeText(this, getNoDiseaseInfo(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (items == null || needRefresh) {//本地无数据或者需要刷新
			loadData();
		}
	}

}
