/*
 * Shows one health news article in a web view and offers favoriting and sharing. onCreate reads
 * the article id, digest, title, image URL and favor count from the intent extras, starts a
 * background image load, shows loading dialog 901 and loads the article page URL. Clicking the
 * favor area or the share area goes to listeners bound to this activity, and the favor state also
 * depends on a static list of ids already shown. After a successful share, a bind request goes out
 * if a stored token exists. A survey result with request code 74643 records the news and hides the
 * survey on the UI thread.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.WeiboShareActivity;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.api.NewsFavorRequest;
import me.garsavio.GarsavioYunqi.api.SinaBindRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;
import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.YunqiApp.R;

public class HealthAlertContentActivity extends WeiboShareActivity {
	/**
	 * Shared by all instances; any newsId listed here forces favor off in onCreate.
	 */
	static ArrayList shownIds = new ArrayList();	
	
	int newsId;
	protected WebView webView;
	String digest;
	String title;
	String imageUrl;
	private int favorNum;
	boolean favor;
	/**
	 * Rebuilt each time onFavorClicked runs.
	 */
	com.tencent.mm.sdk.openapi.e wxApi;	
	Bitmap thumbnail = null;
	/**
	 * Set true when the share dialog opens and cleared again by access$1300.
	 */
	boolean sharing = false;
	/**
	 * Null until loadLoginInfo reads the preferences; after that it is the stored value, or empty
	 * when nothing is stored.
	 */
	private String sinaToken = null;
    private String sinaUser = null;    
    private boolean fromPull = false;
	    
    /**
     * Stores the flag and swaps the icon: true shows the normal drawable, false the highlighted
     * one.
     */
    private void setFavor(boolean f) {
    	favor = f;
    	
    	if (f) {
    		((ImageView)findViewById(R.id.favor_image)).setImageResource(R.drawable.health_favor_normal);
    	} else {
    		((ImageView)findViewById(R.id.favor_image)).setImageResource(R.drawable.health_favor_highlighted);
    	}
    }

    static void access$1300(HealthAlertContentActivity activity) {
    	activity.sharing = false;
    }

    static void access$1400(HealthAlertContentActivity activity) {
    	// Opens an SMS with an empty recipient and the article digest as the body.
    	CameraNavigator.sendSms(activity, "", activity.digest);
    }
    
    /**
     * When favor is true, the label shows favorNum+1 (for example 7 shows 8), the favor state is
     * switched off and a favor request is sent. The favorNum field is not changed, so a repeat
     * click shows the same number. Whatever the value of favor, a share dialog then opens.
     */
    protected final void onFavorClicked(boolean favor) {
    	if (favor) {
    		((TextView)findViewById(R.id.favor_num)).setText("" + (favorNum + 1));
    		setFavor(false);
    		getScheduler().sendRequest(new NewsFavorRequest(newsId, favor, new FavorResponseListener(this)));
    	}    	
    	sharing = true;
    	wxApi = com.tencent.mm.sdk.openapi.n.a(this, "YOUR_WECHAT_APP_ID");
    	wxApi.a("YOUR_WECHAT_APP_ID");
    	// When both API checks pass, the item array that includes the extra entries is used;
    	// otherwise the plain array is used. Both dialogs share the same item and cancel
    	// listeners.
    	if (wxApi.a() && wxApi.b()) {
    		new AlertDialog.Builder(this).setTitle("分享给好友")
        	.setItems(getResources().getStringArray(R.array.news_share_items_wxadded), 
        			new ShareItemClickListener(this)) 
        	        	.setCancelable(true).setOnCancelListener(new ContentCancelListener(this)).create().show();
    	} else {
        	new AlertDialog
        	.Builder(this)
        	.setTitle("分享给好友")
        	.setItems(getResources().getStringArray(R.array.news_share_items), new ShareItemClickListener(this))        	
        	.setCancelable(true)
        	.setOnCancelListener(
        			new ContentCancelListener(this))
        	.create()
        	.show();
    	}
    }
    
    private void loadLoginInfo() {
    	// Preferences are read once: after the first call both fields are non-null, empty if
    	// unset, so later calls skip this block.
    	if (sinaToken == null && sinaUser == null) {
    		SharedPreferences preferences = getSharedPreferences("garsavio_3party_login", Activity.MODE_PRIVATE);
      		sinaToken = preferences.getString("sina_token", "");
      		sinaUser = preferences.getString("sina_user", "");    		
    	}
    }
    
    @Override
    protected final void onSendSuccess() {
    	super.onSendSuccess();
    	loadLoginInfo();
    	// An empty or unset token skips the bind request.
    	if (!TextUtils.isEmpty(sinaToken))
    		getScheduler().sendRequest(new SinaBindRequest(newsId, sinaToken, sinaUser));
    }
    
    @Override
    protected final void postStatusInBackground(String postMsg) {
    	loadLoginInfo();
    	// For newsId 42 and user "abc", this appends website URL + "/api/news/42/web/sabc/". An
    	// empty user gives ".../web/s/".
    	String shortUrl = ApiConfig.getWebsiteUrl()+"/api/news/" + newsId + "/web/s" + sinaUser+"/";
    	postMsg += shortUrl;
    	super.postStatusInBackground(postMsg);
    }
    
    protected final String getDigest() {
    	return digest;
    }
    
    /**
     * Created while the activity is being constructed, so its posts run on the thread that builds
     * the activity.
     */
    Handler handler2 = new Handler();
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 74643 carries the survey result. Only RESULT_OK records the news and posts
		// the hide step, and every other request code goes to the superclass.
		if (requestCode == 74643) {
			if (resultCode == RESULT_OK) {
				SurveyStore.getInstance(this).updateNews();
				handler2.post(new HideSurveyRunnable(this));
			}
			
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		// After the normal back handling, an entry from the alert action also opens the tab host.
		if (fromPull) {
			ActivityNavigator.startTabHost(this);
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_alert_content_view_new);
		
        ((LinearLayout)findViewById(R.id.back_left)).setBackgroundColor(Color.argb(150, 15, 15, 15));
        ((LinearLayout)findViewById(R.id.back_right)).setBackgroundColor(Color.argb(150, 15, 15, 15));        
		
        // Missing int keys read as 0 and missing strings as null.
        Bundle extras = getIntent().getExtras();
        newsId = extras.getInt("newsId");
        digest = extras.getString("digest");
        favorNum = extras.getInt("favorNum");
        title = extras.getString("title");
        imageUrl = extras.getString("imageUrl");
        
        // The image loads on a separate thread so onCreate is not blocked.
        new Thread(new ImageLoadRunnable(this)).start();
        
        ((TextView)findViewById(R.id.favor_num)).setText("" + favorNum);
        
        // Dialog 901 is built by onCreateDialog as a cancellable loading dialog.
        showDialog(901);
        
        webView =(WebView)findViewById(R.id.web_view);        
        webView.clearView();
        webView.getSettings().setJavaScriptEnabled(true);
        final Display display = getWindowManager().getDefaultDisplay();
        // The display width in pixels is sent to the page as w.
        int width = display.getWidth();    
        
        webView.setWebViewClient(new SurveyWebViewClient(this));        
        
    	// The arguments fill the site URL, the newsId, the width and the URL-encoded device id, in
    	// that order; the platform and version parameters are joined into the pattern itself. For
    	// site S, id 42 and width 480, the URL starts S/api/news/42/wap/?w=480.
    	String url = String.format("%s/api/news/%d/wap/?w=%d"
        		+ ClinicInfo.getPlatformParam()
        		+ ClinicInfo.getVersionParam()
        		+ "&device_id=%s", 
        	   ApiConfig.getWebsiteUrl(), newsId, width,
        	   URLEncoder.encode(DeviceInfo.getInstance(this).getDeviceId()));
    	webView.loadUrl(url);
        webView.setBackgroundColor(0xffffffff);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        
        // Favor starts on only when the extras mark the article as neither favored nor opposed;
        // missing booleans read as false, which gives true.
        setFavor(!extras.getBoolean("isFavor") && !extras.getBoolean("isOppose"));
        // Any match in shownIds switches favor off, even when the extras allowed it.
        for(int i = 0; i < shownIds.size(); ++i)
        {
        	if(newsId == ((Integer)shownIds.get(i)).intValue()){
        		setFavor(false);
        	}
        }
        
        // favor
        findViewById(R.id.favor_area).setOnClickListener(new VoteClickListener(this));
        
        // share
        findViewById(R.id.share_area).setOnClickListener(new ShareClickListener(this));
        
        String action = getIntent().getAction();
        // Only the alert action sets fromPull, which onBackPressed checks.
        if ("me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(action)) {
            FlurryAgent.logEvent("MediaCenterNewsFromPull");
            fromPull = true;
        }
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Only id 901 is built here; any other id goes to the superclass.
		case 901:
			return DialogFactory.createProgressDialog(this, getString(R.string.loading),
					new LoadingCancelListener(this));
		}
		return super.onCreateDialog(id);
	}
}
