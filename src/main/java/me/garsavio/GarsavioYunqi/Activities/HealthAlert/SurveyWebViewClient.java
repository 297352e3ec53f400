/*
 * Web view client for the health alert content page. It dismisses loading dialog 901 when a page
 * finishes or fails, shows the survey element or a survey link after a load, and intercepts two
 * special URLs.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.support.SurveyStore;

final class SurveyWebViewClient extends WebViewClient {
	final HealthAlertContentActivity activity;

	SurveyWebViewClient(HealthAlertContentActivity healthalertcontentactivity) {
		activity = healthalertcontentactivity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		try {
			// dismissDialog throws IllegalArgumentException when dialog 901 was never shown, so
			// that case is ignored.
			activity.dismissDialog(901);
		} catch(IllegalArgumentException illegalargumentexception) {
		}
		// A stored survey gets a link; otherwise the plain element is shown only when
		// isNewsCurrent is false.
		if(SurveyStore.getInstance(activity).getSurvey() != null) {
			activity.handler2.post(new ShowSurveyLinkRunnable(this));
		} else if(!SurveyStore.getInstance(activity).isNewsCurrent()) {
			activity.handler2.post(new ShowSurveyRunnable(this));
		}
	}

	@Override
	public final void onReceivedError(WebView webView, int i, String s, String s1) {
		try {
			activity.dismissDialog(901);
		} catch(IllegalArgumentException illegalargumentexception) {
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		boolean loaded;
		// This prefix opens a symptom list with the fixed arguments 3 and 74643 instead of loading
		// the page.
		if(url.startsWith("http://chunyusurvey")) {
			ActivityNavigator.startSymptomList(activity, 3, 74643);
			loaded = true;
		} else if(url.startsWith("http://dailySurvey")) {
			SurveyInfo surveyinfo = SurveyStore.getInstance(activity).getSurvey();
			if(surveyinfo == null) {
				loaded = true;
			} else {
				String s = DeviceInfo.getInstance(activity).getDeviceId();
				if(TextUtils.isEmpty(s)) {
					s = "empty";
				}
				s = String.format((new StringBuilder("?device_id=%s&platform=android")).append(ClinicInfo.getVersionParam()).toString(), new Object[] {
					s
				});
				CameraNavigator.openUrl(activity, (new StringBuilder()).append(surveyinfo.url).append(s).toString());
				SurveyStore.getInstance(activity).clearSurvey();
				loaded = true;
			}
		} else {
			// Returning false lets the web view load every other URL itself.
			loaded = false;
		}
		return loaded;
	}
}
