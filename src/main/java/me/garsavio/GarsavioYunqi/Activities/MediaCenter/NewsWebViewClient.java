/*
 * Steers the article WebView in MediaCenterNewsActivity. It intercepts the two survey link
 * prefixes and the channel "more" links, and lets every other URL load normally. After each page
 * finishes it matches the favor bar, the web bottom bar and the back/forward buttons to the
 * WebView history, allows network images, and closes managed dialog 901. It then posts a runnable
 * that either writes a survey link into the page or just shows the survey element. SurveyStore is
 * the shared state: a stored survey is read here and cleared once its link is opened.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import me.garsavio.GarsavioYunqi.Activities.Subscription.ChannelInfoListActivity;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;
import me.garsavio.GarsavioYunqi.support.SurveyStore;

final class NewsWebViewClient extends WebViewClient {
    final MediaCenterNewsActivity activity;

    NewsWebViewClient(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL itself; this prefix opens the
        // symptom list screen with fixed arguments instead.
        if (url.startsWith("http://chunyusurvey")) {
            ActivityNavigator.startSymptomList(this.activity, 3, 74643);
            return true;
        }

        if (url.startsWith("http://dailySurvey")) {
            SurveyInfo surveyInfo = SurveyStore.getInstance(this.activity).getSurvey();
            // With no stored survey, the link is swallowed and nothing opens.
            if (surveyInfo == null) {
                return true;
            }

            DeviceInfo deviceInfo = DeviceInfo.getInstance(this.activity);
            String str = deviceInfo.getDeviceId();
            // An empty device id is sent as the word empty, so the device_id parameter is never
            // blank.
            if (TextUtils.isEmpty(str)) {
                str = "empty";
            }
            String params = String.format("?device_id=%s&platform=android" + ClinicInfo.getVersionParam(), str);
            CameraNavigator.openUrl(this.activity, surveyInfo.url + params);
            // Clearing the survey after opening means the next onPageFinished finds none and does
            // not write the link again.
            SurveyStore.getInstance(this.activity).clearSurvey();
            return true;
        } else if (url.startsWith("news://more/")) {
            // news://more/<channelId>/<url-encoded channel name>
            String[] moreParams = url.substring("news://more/".length()).split("/");
            // Any other part count, such as a URL with no name segment that splits into one part,
            // still returns true and opens nothing.
            if (moreParams.length == 2) {
                String channelId = moreParams[0];
                // The name segment is URL-decoded, so Heart%20Health becomes Heart Health.
                String channelName = URLDecoder.decode(moreParams[1]);
                int parsedChannelId = Integer.parseInt(channelId);
                Intent intent = new Intent(this.activity, ChannelInfoListActivity.class);
                intent.putExtra("channelId", parsedChannelId);
                intent.putExtra("channelName", channelName);
                intent.putExtra("isSubscribed", true);
                intent.putExtra("is_from_web", true);
                this.activity.startActivity(intent);
            }
            return true;
        } else {
            // Every URL not matched above loads normally in the WebView.
            return false;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // On the first page of history the favor bar shows and the web bottom bar hides. Once a
        // link has been followed, canGoBack is true and the two bars swap.
        if (this.activity.webView.canGoBack()) {
            this.activity.favorBarLayout.setVisibility(View.GONE);
            this.activity.webviewBottomLayout.setVisibility(View.VISIBLE);
            this.activity.backButton.setEnabled(true);
        } else {
            this.activity.favorBarLayout.setVisibility(View.VISIBLE);
            this.activity.webviewBottomLayout.setVisibility(View.GONE);
            this.activity.backButton.setEnabled(false);
        }
        if (this.activity.webView.canGoForward()) {
            this.activity.forwardButton.setEnabled(true);
        } else {
            this.activity.forwardButton.setEnabled(false);
        }
        this.activity.webView.getSettings().setBlockNetworkImage(false);
        try {
            // As in the error path, an IllegalArgumentException for a dialog that was never shown
            // is ignored, so the survey step below still runs.
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException e) {
        }
        if (SurveyStore.getInstance(this.activity).getSurvey() != null) {
            // The runnables are posted to the handler rather than run inline, so their JavaScript
            // loadUrl calls happen after this callback returns.
            this.activity.handler.post(new ShowSurveyLinkRunnable(this));
        } else if (!SurveyStore.getInstance(this.activity).isNewsCurrent()) {
            this.activity.handler.post(new ShowSurveyRunnable(this));
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A load error closes dialog 901 the same way a finished page does.
        try {
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException e) {
        }
    }
}
