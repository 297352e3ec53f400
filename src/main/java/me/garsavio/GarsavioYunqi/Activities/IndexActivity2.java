/*
 * Home screen that lays out clinics in rows of three under a logo image, with a search button and
 * an input area. onCreate logs a launch event when a network is present and picks the logo from
 * the session: either a remote image along with index_image settings from the cached daily JSON,
 * or the bundled logo. It then wires the buttons and calls bindClinics on the result of
 * loadClinics. loadClinics parses clinic_list from the same cached JSON, including recommended
 * doctor ids, and falls back to a built-in department list. onResume re-enables the PIN lock and
 * shows an update dialog when the daily data is stale and a network is available.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.api.ClinicTab;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.update.AppUpdater;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity2 extends CYDoctorNetworkActivity {
    private WebImageView logoImage;
    private View inputLayout = null;
	/**
	 * Starts false here, so the update check runs only after DailyRequestManager reports stale
	 * data. It is cleared only once a check finds a network.
	 */
	private boolean shouldCheckUpdate = false;
	/**
	 * Time in ms of the last back press that showed the exit toast; 0 means the first press always
	 * shows it.
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * Set in onCreate only when a remote logo is shown. indexImageType defaults to "n" and
	 * indexImageId to an empty string when index_image lacks the key or cannot be read.
	 */
	String indexImageId,indexImageType;
	
	/**
	 * Both the unfinished-download prompt and the new-version prompt use this dialog, so both get
	 * the to_continue and update_later buttons with the same listeners.
	 */
	private void showUpdateDialog(String message){
		new AlertDialog.Builder(this)
        .setTitle(R.string.update_title)
        .setMessage(
                message)
        .setPositiveButton(R.string.to_continue,
                new Index2DialogPositiveListener(this))
        .setNegativeButton(R.string.update_later,
                new Index2DialogNegativeListener(this)).create()
        .show();
	}
    /**
     * Shared by all clinic cells; each cell carries its ClinicInfo as its view tag.
     */
    private final View.OnClickListener clinicClickListener = new Index2ClinicClickListener(this);
    /**
     * These three arrays hold the ids of slots 0, 1 and 2 inside one index_clinic_layout row,
     * indexed by position modulo 3.
     */
    private static final int[] clinicLayoutIds = {R.id.index_clinic_layout_1, R.id.index_clinic_layout_2, R.id.index_clinic_layout_3 };
    private static final int[] clinicIconIds = {R.id.index_clinic_icon_1, R.id.index_clinic_icon_2, R.id.index_clinic_icon_3 };
    private static final int[] clinicNameIds = {R.id.index_clinic_name_1, R.id.index_clinic_name_2, R.id.index_clinic_name_3 };

    /**
     * Adds rows of three clinic cells to clinic_container. A new row is inflated whenever lower is
     * null, which happens at index 0 and after every index whose remainder is 2. For example,
     * seven clinics give rows holding 0-2, 3-5 and 6, and the third row leaves its other two slots
     * as inflated. An empty list adds no row.
     */
    private void bindClinics(ArrayList clinics) {
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout lower = null; // 3 per line
        for (int i = 0; i < clinics.size(); i++) {
            if (lower == null) {
                lower = (LinearLayout)inflater.inflate(R.layout.index_clinic_layout, null);
                LinearLayout container = (LinearLayout)this.findViewById(R.id.clinic_container);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the container
                // width and wraps its own height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                container.addView(lower, params);
            }

            ClinicInfo clinic = (ClinicInfo) clinics.get(i);
            View layout = lower.findViewById(clinicLayoutIds[i % 3]);
            layout.setTag(clinic);
            layout.setOnClickListener(this.clinicClickListener);
            TextView name = (TextView)layout.findViewById(clinicNameIds[i % 3]);
            name.setText(clinic.clinicName);
            name.setVisibility(View.VISIBLE);
            
            WebImageView icon = (WebImageView)layout.findViewById(clinicIconIds[i % 3]);
            icon.setVisibility(View.VISIBLE);

            // A clinicNo from 1 to 18 selects a bundled icon at index clinicNo - 1; for example,
            // clinic 5 uses entry 4. Zero, negative numbers and numbers from 19 up load
            // clinic.iconUrl through ImageLoader instead.
            if (clinic.clinicNo < 19 && clinic.clinicNo > 0) {
                icon.setImageResource(me.garsavio.GarsavioYunqi.constants.ClinicInfo.clinicIconIds[clinic.clinicNo - 1]);
            } else {
            	Log.e("clinic_icon", clinic.iconUrl);
            	icon.reset();
            	icon.setImageBitmap(null);
            	icon.setImageUrl(clinic.iconUrl);
                ImageLoader.getInstance(this).load(icon);
            }

            // Slot 2 closes the row, so the next clinic starts a new one.
            if (i % 3 == 2) {
                lower = null;
            }
        }
    }

    /**
     * Same parsing and fallback as IndexActivity's loader, plus doctor_recommends for each clinic.
     * Any JSONException, including a missing doctor_recommends array, drops all parsed clinics and
     * returns the built-in department list.
     */
    private ArrayList loadClinics() {
        ArrayList clinics = new ArrayList();

        try {
            DailyRequestManager.getInstance(this);
            JSONObject root = DailyRequestManager.loadCachedDaily();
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
                        clinicTab.keywords = URLDecoder.decode(keyword.getString("keywords"));
                        clinicTab.tag = URLDecoder.decode(keyword.getString("tag"));
                        tabs.add(clinicTab);
                    }
                    clinic.tagKeywords = tabs;

                    ArrayList recommendIds = new ArrayList();
                    JSONArray arrRecommends = item.getJSONArray("doctor_recommends");
                    // hasRecommends is set only inside this loop, so an empty array stores an
                    // empty id list and never sets it.
                    for (int j = 0; j < arrRecommends.length(); j++) {
                        recommendIds.add(arrRecommends.getString(j));
                        clinic.hasRecommends = true;
                    }
                    clinic.doctorRecommends = recommendIds;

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
            return me.garsavio.GarsavioYunqi.constants.ClinicInfo.buildDepartmentList();
        }
        return clinics;

    }

    /**
     * Logged-in users open the paid ask-doctor welcome; others go to registration with request
     * code 3, which onActivityResult maps back here on RESULT_OK.
     */
    final void openPayment() {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            ActivityNavigator.startAskDoctorWelcomePaid(this, "PayFromHome");
        } else
            ActivityNavigator.startRegister(this, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On code 5 the login state is checked again. Logged-in users open my-doctor, and others
        // are sent to registration again with code 5.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if(SessionManager.getInstance(this).isLoggedIn())
            	ActivityNavigator.startMyDoctor(this);
            else
            	ActivityNavigator.startRegister(this, 5);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            openPayment();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms finish the activity. For example, presses at 10000 and 11500
        // differ by 1500, so the second one calls finish.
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
        setContentView(R.layout.index_view_2);

        // The launch event is logged only when getNetworkType returns something other than "none".
        // Its parameters are the network type and "direct".
        if (!this.getNetworkType().equals("none")) {
            HashMap hash = new HashMap();
            hash.put("network", this.getNetworkType());
            hash.put("type", "direct");
            FlurryAgent.logEvent("LaunchApp", hash);
        }
        
        this.logoImage = (WebImageView)this.findViewById(R.id.logo_img);
        // The logo URL comes from getToken only while isDownloadPending is true. An empty value,
        // or no pending download, shows the bundled index_logo and leaves the logo without a click
        // listener.
        boolean download = LoginSession.getInstance(this).isDownloadPending();
        if (download) {
        	String url = LoginSession.getInstance(this).getToken();
        	if (TextUtils.isEmpty(url)) {
        		logoImage.setImageResource(R.drawable.index_logo);
        	} else {
        		logoImage.setImageUrl(url);
        		logoImage.reset();
                ImageLoader.getInstance(this).load(logoImage);
                
    	        // index_image is read only in this branch. A missing index_image object throws and
    	        // sets both fields to their defaults.
    	        try {
    	            DailyRequestManager.getInstance(this);
    	            JSONObject root = DailyRequestManager.loadCachedDaily();
    	            JSONObject indexImageJson = root.getJSONObject("index_image");
    	            if(indexImageJson.has("type") )
    	            	indexImageType = indexImageJson.getString("type");
    	            else
    	            	indexImageType = "n";
    	            	            	            
    	            if(indexImageJson.has("id") )
    	            	indexImageId = indexImageJson.getString("id");
    	            else
    	            	indexImageId = "";
    	                            	            	            	            	          	            
    	        } catch (JSONException e) {
    	            e.printStackTrace();
    	            indexImageType = "n";
    	            indexImageId = "";
    	        }
    	        
    	        logoImage.setOnClickListener(new Index2SearchListener(this));
        	}
         } else {
            logoImage.setImageResource(R.drawable.index_logo);
        }

        //navigation bar 
        TextView title = (TextView) this.findViewById(R.id.navigation_title);
        title.setText("青禾医生");
        
        RelativeLayout action = (RelativeLayout) this.findViewById(R.id.search_btn);
        action.setOnClickListener(new Index2ActionListener(this));
        
        
        inputLayout = findViewById(R.id.index_input_layout);
        inputLayout.setOnClickListener(new Index2ButtonListener(this));

        // Clinics are bound once per onCreate; onResume does not rebuild the grid.
        this.bindClinics(this.loadClinics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the PIN lock is switched back on whenever this screen returns.
        PinLock.setPinDisabled(false);
        DailyRequestManager.getInstance(this);
        if (DailyRequestManager.isDataStale())
            this.shouldCheckUpdate = true;

        if (this.shouldCheckUpdate == true) {
        	
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = connMgr.getActiveNetworkInfo();
            // The flag is cleared only when a network is available, so without one the toast shows
            // and the check repeats on the next resume.
            if ((net != null) && net.isAvailable()) {
                this.shouldCheckUpdate = false;
                if (AppUpdater.getInstance(this).hasNewVersion()) {
                    if (AppUpdater.getInstance(this).isDownloadIncomplete()) {
                        // An earlier download that did not finish gets its own message but the
                        // same dialog buttons as a new version.
                        showUpdateDialog("检测到上次的更新未下载完成，是否继续下载?");
                    } else {
                        String buffer = AppUpdater.getInstance(this).getReleaseNote();
                        // The message is update_version filled with the new version, followed by
                        // the release note on a new line when the note is not empty.
                        String message = String.format(this.getString(R.string.update_version), AppUpdater.getInstance(this).getNewVersion());
                        if (!TextUtils.isEmpty(buffer))
                            message += "\n" + buffer;

                        showUpdateDialog(message);
                    }
                }
            } else {
                Toast.makeText(this, "请设置网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
  
}
