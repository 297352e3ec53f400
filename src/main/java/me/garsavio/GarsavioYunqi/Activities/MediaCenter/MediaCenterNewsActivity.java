/*
 * Shows one news article in an embedded web view and lets the user favor it, share it, post it to
 * Sina Weibo or ask a doctor. onCreate reads the article fields from the intent extras, shows a
 * loading dialog, requests the article details and starts loading the page. A favor tap changes
 * the count and the star at once, then sends NewsFavorRequest; the unfavor callback undoes the
 * change if the request fails. toggleFavor and share raise favorBusy, and dismiss or
 * FavorResponseListener lower it. favoredNewsIds is a static list that every instance shares.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.Base.WeiboShareActivity;
import me.garsavio.GarsavioYunqi.View.HTML5WebView;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.api.AgreementClickListener;
import me.garsavio.GarsavioYunqi.api.NewsFavorRequest;
import me.garsavio.GarsavioYunqi.api.SinaBindRequest;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.YunqiApp.R;

public class MediaCenterNewsActivity extends WeiboShareActivity {

    protected HTML5WebView webView;
    /**
     * updateNewsViews compares this with 0, and any positive value shows the title-bar settings
     * button.
     */
    int loadState = 0;
    int newsId;
    /**
     * The count on screen. toggleFavor changes it before the server replies, and
     * FavorResponseListener adds one back if an unfavor fails.
     */
    int favorNum;
    RelativeLayout favorBarLayout;
    LinearLayout webviewBottomLayout;
    ImageView forwardButton;
    ImageView backButton;
    String digest;
    String title;
    String imageUrl;
    com.tencent.mm.sdk.openapi.e wxApi;
    Bitmap shareThumb;
    /**
     * Holds boxed Integer news ids. onCreate casts each element to Integer to compare it with
     * newsId, so only Integer values may be added.
     */
    static ArrayList favoredNewsIds = new ArrayList();
    String doctorId;
    /**
     * Busy flag for favor and share actions. toggleFavor and share set it; dismiss and
     * FavorResponseListener clear it.
     */
    boolean favorBusy;
    boolean favored;
    /**
     * Both stay null until loadSinaCredentials runs, and that null is how it knows the preferences
     * are still unread.
     */
    private String sinaToken;
    private String sinaUser;
    /**
     * Holds -1 when the intent has no channel id. onBackPressed then opens the tab host instead of
     * the channel list.
     */
    private int channelInfoId;
    /**
     * True when the intent action is the health-alert action or the fromPull extra is true. It
     * decides whether Back launches another screen.
     */
    private boolean fromAlert;

    Handler handler;

    /**
     * The Handler is built on the thread that creates the activity, so the HideSurveyRunnable that
     * onActivityResult posts runs on that thread.
     */
    public MediaCenterNewsActivity() {
        super();
        this.shareThumb = null;
        this.favorBusy = false;
        this.sinaToken = null;
        this.sinaUser = null;
        this.fromAlert = false;
        this.handler = new Handler();
    }

    /**
     * A true argument shows the normal star and false shows the highlighted one. toggleFavor(true)
     * passes false to mark the news as favored.
     */
    void setFavorIcon(boolean unfavored) {
        if (unfavored) {
            ((ImageView) this.findViewById(R.id.favor_image)).setImageResource(R.drawable.news_bottom_star_normal);
            return;
        }
        else {
            ((ImageView) this.findViewById(R.id.favor_image)).setImageResource(R.drawable.news_bottom_star_highlight);
            return;
        }
    }

    /**
     * Reads the stored token and user at most once. Missing keys become empty strings, which are
     * not null, so later calls return at once even when nothing is stored.
     */
    private void loadSinaCredentials() {
        if (this.sinaToken != null || this.sinaUser != null) {
            return;
        }

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = this.getSharedPreferences("garsavio_3party_login", 0);
        this.sinaToken = sp.getString("sina_token", "");
        this.sinaUser = sp.getString("sina_user", "");
    }

    /**
     * Without a login, registration starts with request code 3. When it returns RESULT_OK,
     * onActivityResult calls this method again, so the user goes on to the ask-doctor screen.
     */
    final void openAskDoctor() {
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            ActivityNavigator.startRegister(MediaCenterNewsActivity.this, 3);
            return;
        }
        ActivityNavigator.startAskDoctorWelcomePaid(MediaCenterNewsActivity.this, "PayFromNews");
    }

    /**
     * Passes an empty string and the digest to CameraNavigator.sendSms.
     */
    void shareDigestText() {
        CameraNavigator.sendSms(this, "", this.digest);
    }

    /**
     * Shows the ask-doctor label and picks its listener by whether the news has a doctor id. A
     * null or empty doctorId gets RefreshClickListener.
     */
    void showAskDoctorButton() {
        TextView askDoctor = (TextView) this.findViewById(R.id.ask_doc);
        askDoctor.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.doctorId)) {
            askDoctor.setOnClickListener(new ReplyClickListener(this));
        }
        else {
            askDoctor.setOnClickListener(new RefreshClickListener(this));
        }
    }

    /**
     * Ends a share or favor action (dialog closed or reply in), so the favor and share areas
     * take taps again.
     */
    final void dismiss() {
        this.favorBusy = false;
    }

    /**
     * Shows the news details that NewsDetailCallback copied in: the title, the settings button
     * when the news belongs to a channel (loadState holds its id), and the ask-doctor button.
     */
    final void updateNewsViews() {
        if (!TextUtils.isEmpty(this.title)) {
            this.titleBar.setTitle(this.title);
        }
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden button still keeps its space.
        this.titleBar.setRightButtonVisibility(this.loadState > 0 ? 0 : 4);
        this.showAskDoctorButton();
    }

    /**
     * Updates the count and star before sending the request. For example, unfavoring with favorNum
     * 5 shows 4 at once; if the request fails, FavorResponseListener shows 5 again.
     */
    protected final void toggleFavor(boolean favor) {
        this.favorBusy = true;
        if (favor) {
            ((TextView)(this.findViewById(R.id.favor_num))).setText((++this.favorNum) + "");
            this.setFavorIcon(false);
        }
        else {
            ((TextView)(this.findViewById(R.id.favor_num))).setText((--this.favorNum) + "");
            this.setFavorIcon(true);
        }

        // A favor request replies to FavorCallback and an unfavor request to
        // FavorResponseListener, which has the undo logic for a failed unfavor.
        if (favor){
            getScheduler().sendRequest(new NewsFavorRequest(this.newsId, favor, new FavorCallback(this)));
        }
        else {
            getScheduler().sendRequest(new NewsFavorRequest(this.newsId, favor, new FavorResponseListener(this)));
        }
    }

    /**
     * Sets favorBusy before any dialog opens, and each of the three cancelable dialogs has its own
     * cancel listener. When wxApi.a() and b() both return true, a c() value at or below 553779201
     * picks one item list and listener, and any higher value picks another. Otherwise the
     * news_share_items list with ActionDialogClickListener is used.
     */
    protected final void share() {
        this.favorBusy = true;
        this.wxApi = com.tencent.mm.sdk.openapi.n.a(MediaCenterNewsActivity.this, "YOUR_WEIXIN_APP_ID");
        this.wxApi.a("YOUR_WEIXIN_APP_ID");
        if (this.wxApi.a() && this.wxApi.b()) {
            if (this.wxApi.c() <= 553779201) {
                new AlertDialog.Builder(MediaCenterNewsActivity.this).setTitle("分享给好友").setItems(MediaCenterNewsActivity.this.getResources().getStringArray(R.array.news_share_items_wxadded), new WeChatSessionShareListener(this)).setCancelable(true).setOnCancelListener(new ChoiceDialogCancelListener(this)).create().show();
                return;
            }
            new AlertDialog.Builder(MediaCenterNewsActivity.this).setTitle("分享给好友").setItems(MediaCenterNewsActivity.this.getResources().getStringArray(R.array.news_share_items_wxadded2), new WeChatTimelineShareListener(this)).setCancelable(true).setOnCancelListener(new NewsDialogCancelListener(this)).create().show();
            return;
        }
        new AlertDialog.Builder(MediaCenterNewsActivity.this).setTitle("分享给好友").setItems(MediaCenterNewsActivity.this.getResources().getStringArray(R.array.news_share_items), new ActionDialogClickListener(this)).setCancelable(true).setOnCancelListener(new ShareDialogCancelListener(this)).create().show();
    }

    @Override
    protected final void onSendSuccess() {
        super.onSendSuccess();
        this.loadSinaCredentials();
        if(!TextUtils.isEmpty((CharSequence)this.sinaToken)) {
            getScheduler().sendRequest(new SinaBindRequest(this.newsId, this.sinaToken, this.sinaUser));
        }
    }

    protected final String getDigest() {
        return this.digest;
    }

    @Override
    protected final void postStatusInBackground(String status) {
        this.loadSinaCredentials();
        String newsUrl = new StringBuilder(String.valueOf(ApiConfig.getWebsiteUrl())).append("/api/news/").append(this.newsId).append("/web/s").append(this.sinaUser).append("/").toString();
        super.postStatusInBackground(new StringBuilder(String.valueOf(status)).append(newsUrl).toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 74643 with RESULT_OK (-1) refreshes the survey store and hides the survey through
        // the handler. This request code never reaches super, whatever the result.
        if (requestCode == 74643) {
            if (resultCode == -1) {
                SurveyStore.getInstance(this).updateNews();
                this.handler.post(new HideSurveyRunnable(this));
            }
        }
        else {
            // The return from the registration that openAskDoctor started. On success, the
            // ask-doctor flow runs again instead of super handling the result.
            if (requestCode == 3 && resultCode == -1) {
                this.openAskDoctor();
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first. A screen opened from an alert then launches the tab host, or the
        // channel list for channelInfoId when one was given.
        super.onBackPressed();
        if (this.fromAlert) {
            if (channelInfoId == -1) {
                ActivityNavigator.startTabHost(MediaCenterNewsActivity.this);
            }
            else {
                ActivityNavigator.startChannelInfoList(MediaCenterNewsActivity.this, channelInfoId, "健康提醒", true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);

        this.setContentView(R.layout.media_center_news_view);
        // Dialog 901 is the loading dialog built in onCreateDialog, and cancelling it goes to
        // DismissAndFinishListener.
        showDialog(901);
        this.titleBar.setTitle(this.getString(R.string.media_center));
        // The button stays hidden until updateNewsViews finds a positive loadState.
        this.titleBar.setRightButtonVisibility(View.INVISIBLE);
        this.titleBar.setRightButton(R.drawable.setting_btn_normal, new ShareClickListener(this));
        this.favorBarLayout = (RelativeLayout)(this.findViewById(R.id.favor_bar_layout));
        this.webviewBottomLayout = (LinearLayout)(this.findViewById(R.id.webview_bottom_layout));
        this.forwardButton = (ImageView)(this.findViewById(R.id.webview_forward));
        this.backButton = (ImageView)(this.findViewById(R.id.webview_back));

        // getExtras must not return null, since its getters are called directly. Absent int keys
        // give 0 and absent string keys give null.
        Bundle bundle = this.getIntent().getExtras();
        this.newsId = bundle.getInt("newsId");
        this.digest = bundle.getString("digest");
        this.favorNum = bundle.getInt("favorNum");
        this.title = bundle.getString("title");
        this.imageUrl = bundle.getString("imageUrl");
        this.doctorId = bundle.getString("doctorId");

        // The key is spelled channleInfoId and must match the sender's spelling. If it is absent,
        // -1 is stored.
        if(bundle.containsKey("channleInfoId")){
            this.channelInfoId = bundle.getInt("channleInfoId");
        }
        else {
            this.channelInfoId = -1;
        }

        // The detail request and the ImageLoadRunnable thread both start before the web view
        // exists. The runnable runs off the UI thread.
        getScheduler().sendRequest(new AgreementClickListener(this.newsId, new NewsDetailCallback(this)));
        new Thread(new ImageLoadRunnable(this)).start();
        ((TextView)(this.findViewById(R.id.favor_num))).setText(this.favorNum + "");

        this.webView = new HTML5WebView(this);
        this.webView.clearView();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginsEnabled(true);
        this.webView.getSettings().setBlockNetworkImage(true);

        // The display width in pixels becomes the w query value.
        int webviewWidth = (int)(this.getWindowManager().getDefaultDisplay().getWidth());
        this.webView.setWebViewClient(new NewsWebViewClient(this));

        // Example: api host H, newsId 42 and width 720 give H/api/news/42/wap/?w=720, then the
        // platform and version parameters, then &device_id= with the URL-encoded device id.
        String url = String.format(
                "%s/api/news/%d/wap/?w=%d" + ClinicInfo.getPlatformParam() + ClinicInfo.getVersionParam() + "&device_id=%s",
                ApiConfig.getApiHost(),
                newsId,
                webviewWidth,
                URLEncoder.encode(DeviceInfo.getInstance(this).getDeviceId()));
        this.webView.loadUrl(url);

        this.backButton.setOnClickListener(new WebBackClickListener(this));
        this.forwardButton.setOnClickListener(new WebForwardClickListener(this));
        this.webView.setBackgroundColor(-1);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);

        // Highlights the star when this news id is in the shared favored list. The loop keeps
        // going after a match, which only sets the same icon again.
        for (int i = 0; i < favoredNewsIds.size(); ++i) {
            if (this.newsId == (int)(Integer)favoredNewsIds.get(i)) {
                this.setFavorIcon(false);
            }
        }
        // Favor and share taps go to FavorToggleClickListener and RetryClickListener.
        this.findViewById(R.id.favor_area).setOnClickListener(new FavorToggleClickListener(this));
        this.findViewById(R.id.share_area).setOnClickListener(new RetryClickListener(this));
        // Both paths that set fromAlert log the same events. LaunchApp is logged only when the
        // network type is not none.
        if (!"me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(this.getIntent().getAction())) {
            if (!this.getIntent().getExtras().getBoolean("fromPull", false)) {
                // fromAlert = false
            }
            else {
                FlurryAgent.logEvent("MediaCenterNewsFromPull");
                this.fromAlert = true;
                if (!this.getNetworkType().equals("none")) {
                    HashMap hashMapL = new HashMap();
                    hashMapL.put("network", this.getNetworkType());
                    hashMapL.put("type", "news_push");
                    FlurryAgent.logEvent("LaunchApp", hashMapL);
                }
            }
        }
        else {
            FlurryAgent.logEvent("MediaCenterNewsFromPull");
            this.fromAlert = true;
            if (!this.getNetworkType().equals("none")) {
                HashMap hashMapL = new HashMap();
                hashMapL.put("network", this.getNetworkType());
                hashMapL.put("type", "news_push");
                FlurryAgent.logEvent("LaunchApp", hashMapL);
            }
        }

        // Replaces the default media-center title when the extras carried a title.
        if (!TextUtils.isEmpty((CharSequence)this.title)) {
            this.titleBar.setTitle(this.title);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 901:
                return DialogFactory.createProgressDialog(MediaCenterNewsActivity.this, MediaCenterNewsActivity.this.getString(R.string.loading), new DismissAndFinishListener(this));
        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // History inside the web view is unwound before the activity handles Back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canHandleBack())) {
            this.webView.handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.webView.saveState(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.webView.stopLoading();
    }
}
