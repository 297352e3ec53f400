/*
 * Home screen that lists clinics under a logo header and may offer an app update when it resumes.
 * onCreate builds the title bar, the list and its header, and probes the camera. The first
 * onResume builds the adapter from loadClinics, which turns the cached daily JSON into ClinicInfo
 * entries or falls back to a built-in department list. Every onResume re-enables the PIN lock and
 * runs the update check when the daily data is stale or no check has run yet. openConsult and
 * openPayment send logged-out users to registration with request codes 5 and 3, and
 * onActivityResult retries the same action when that registration returns RESULT_OK.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.Service.HealthAlertPullService;
import me.garsavio.GarsavioYunqi.View.AutoScrollBackListView;
import me.garsavio.GarsavioYunqi.adapter.ClinicAdapter;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.api.ClinicTab;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.update.AppUpdater;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends CYDoctorNetworkActivity {
    private AutoScrollBackListView listView;
    private ClinicAdapter adapter;
    /**
     * Starts true, so the first onResume that finds a network runs the update check; onResume sets
     * it back to true whenever the daily data is stale.
     */
    private boolean shouldCheckUpdate = true;
    private View logoView;
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means none yet, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Taken from the launching intent's quickPassType extra; it is 0 when the extra is absent.
     */
    int quickPassType = 0;


	@Override
    public void onBackPressed() {
		
		// Two presses within 2000 ms finish the activity. For example, a press at 10000 shows the
		// toast and stores 10000; a press at 11500 gives 1500, which is not over 2000, so finish
		// runs; a press at 12500 would show the toast again.
		long currentTime = System.currentTimeMillis();
		if ((currentTime - lastBackPressTime) > 2000) {
			Toast.makeText(this, "再按一次返回键退出青禾掌上医生", Toast.LENGTH_SHORT).show();
			lastBackPressTime = currentTime;
		} else {
			finish();
		}

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_view);
        quickPassType = getIntent().getIntExtra("quickPassType", 0);

        this.titleBar.setTitle("青禾医生");
        this.titleBar.hideBackButton();
        this.titleBar.setRightButtonVisibility(View.VISIBLE);
        this.titleBar.setRightButton("我的医生", new IndexFirstButtonListener(this));

        inputLayout = findViewById(R.id.index_input_layout);
        inputLayout.setVisibility(View.GONE);
        inputLayout.setOnClickListener(new IndexSecondButtonListener(this));

        listView = (AutoScrollBackListView)findViewById(R.id.list_view);
        listView.setFastScrollEnabled(false);
        listView.setDividerHeight(0);
        listView.setAttachedView(inputLayout);

        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        logoView = inflater.inflate(R.layout.index_logo_field, null, false);
        // The header is added here in onCreate, before onResume first calls setAdapter, because
        // older Android versions throw when addHeaderView comes after setAdapter.
        listView.addHeaderView(logoView);

        HealthAlertPullService.reset();
        // probe the camera; a failure marks it as unavailable
        try {
            // Camera.open returns null when the device has no back-facing camera. The release call
            // then throws NullPointerException, which is a RuntimeException, so that case also
            // lands in the catch below.
            Camera.open().release();
        } catch (RuntimeException e) {
            GarsavioDoctor.enabled = false;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 is built here; every other id goes to the base implementation.
        switch (id) {
            // progress dialog while the order is being generated
            case 1:
                return DialogFactory.createProgressDialog(this, getString(R.string.generating_order), new IndexDialogCancelListener(this));
            default:
                break;
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is built once per activity instance, so clinics are read from the cache only
        // on the first resume and later resumes keep the same list.
        if (this.adapter == null) {
            if (this.adapter == null) {
                this.adapter = new ClinicAdapter(this, this.itemClickListener);
            }
            this.adapter.setClinics(this.loadClinics());
            this.listView.setAdapter(this.adapter);
        }

        // This runs on every resume, so the PIN lock is switched back on whenever this screen
        // returns to the front.
        PinLock.setPinDisabled(false);
        DailyRequestManager.getInstance(this);
        if (DailyRequestManager.isDataStale())
            this.shouldCheckUpdate = true;

        if (this.shouldCheckUpdate == true) {

            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = connMgr.getActiveNetworkInfo();
            // The flag is cleared only in this branch, before the version query. Without a network
            // the toast shows and the whole check runs again on the next resume.
            if ((net != null) && net.isAvailable()) {
                this.shouldCheckUpdate = false;
                if (AppUpdater.getInstance(this).hasNewVersion()) {
                    // An earlier download that did not finish gets a continue-or-later prompt
                    // instead of the release-notes prompt.
                    if (AppUpdater.getInstance(this).isDownloadIncomplete()) {
                        new AlertDialog.Builder(this)
                        .setTitle(R.string.update_title)
                        .setMessage("检测到上次的更新未下载完成，是否继续下载?")
                        .setPositiveButton(R.string.to_continue, new IndexDialogPositiveListener(this))
                        .setNegativeButton(R.string.update_later, new IndexDialogNegativeListener(this))
                        .create().show();
                    } else {
                        String buffer = AppUpdater.getInstance(this).getReleaseNote();
                        // The text is the update_version format string filled with the new
                        // version. When the release note is not empty, it is added on its own line
                        // after a newline.
                        String message = String.format(this.getString(R.string.update_version), AppUpdater.getInstance(this).getNewVersion());
                        if (!TextUtils.isEmpty(buffer))
                            message += "\n" + buffer;

                        new AlertDialog.Builder(this)
                        .setTitle(R.string.update_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.update_now, new IndexRetryDialogListener(this))
                        .setNegativeButton(R.string.update_later, new IndexRetryCancelListener(this))
                        .create().show();
                    }
                }
            } else {
                Toast.makeText(this, "请设置网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Logged-in users go straight to the my-doctor screen; others go to registration with request
     * code 5, which onActivityResult maps back to this method.
     */
    final void openConsult() {
        if (SessionManager.getInstance(this).isLoggedIn())
            ActivityNavigator.startMyDoctor(this);
        else
            ActivityNavigator.startRegister(this, 5);
    }

    /**
     * Logged-in users open the paid ask-doctor welcome with the tag PayFromHome; others go to
     * registration with request code 3, which leads back here on success.
     */
    final void openPayment() {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            ActivityNavigator.startAskDoctorWelcomePaid(this, "PayFromHome");
        } else
            ActivityNavigator.startRegister(this, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return re-runs the action, so cancelling registration leaves the user
        // on this screen; any other code or result goes to the base class.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            openConsult();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            openPayment();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the clinics parsed from the cached daily JSON. It returns the built-in department
     * list instead when clinic_list is empty or when any JSONException is thrown.
     */
    private ArrayList loadClinics() {
        ArrayList clinics = new ArrayList();

        try {
            DailyRequestManager.getInstance(this);
            JSONObject root = DailyRequestManager.loadCachedDaily();
            // A missing clinic_list key throws here and so leads to the fallback list.
            JSONArray arrClinic = root.getJSONArray("clinic_list");

            if (arrClinic.length() == 0)
                return me.garsavio.GarsavioYunqi.constants.ClinicInfo.buildDepartmentList();
            else {
                for (int i = 0; i < arrClinic.length(); i++) {
                    JSONObject item = arrClinic.getJSONObject(i);
                    ClinicInfo clinic = new ClinicInfo();
                    ArrayList tabs = new ArrayList();
                    JSONArray tag_keywords = item.getJSONArray("tag_keywords");
                    for (int j = 0; j < tag_keywords.length(); j++) {
                        JSONObject keyword = tag_keywords.getJSONObject(j);
                        ClinicTab clinicTab = new ClinicTab();
                        // Each text field is URL-decoded before it is stored. A missing keywords
                        // or tag key in any entry throws and discards every clinic parsed so far.
                        clinicTab.keywords = URLDecoder.decode(keyword.getString("keywords"));
                        clinicTab.tag = URLDecoder.decode(keyword.getString("tag"));
                        tabs.add(clinicTab);
                    }
                    clinic.tagKeywords = tabs;
                    // clinic_no, clinic_name and clinic_free_quota_info are required; clinic_icon
                    // is the only optional key.
                    clinic.clinicNo = item.getInt("clinic_no");
                    clinic.clinicName = URLDecoder.decode(item.getString("clinic_name"));
                    clinic.freeQuotaInfo = URLDecoder.decode(item.getString("clinic_free_quota_info"));
                    if (item.has("clinic_icon"))
                        clinic.iconUrl = URLDecoder.decode(item.getString("clinic_icon"));
                    clinics.add(clinic);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The partly filled list is dropped, so the screen shows either all parsed clinics or
            // the fallback, never a mix.
            return me.garsavio.GarsavioYunqi.constants.ClinicInfo.buildDepartmentList();
        }
        return clinics;

    }

    private View inputLayout = null;

    /**
     * One shared listener is handed to the adapter for every clinic item.
     */
    private final View.OnClickListener itemClickListener = new IndexClinicClickListener(this);
}
