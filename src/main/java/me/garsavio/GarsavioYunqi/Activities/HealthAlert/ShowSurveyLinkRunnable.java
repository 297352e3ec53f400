package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.support.SurveyStore;

final class ShowSurveyLinkRunnable implements Runnable {
	final SurveyWebViewClient client;

	ShowSurveyLinkRunnable(SurveyWebViewClient surveywebviewclient) {
		client = surveywebviewclient;
	}

	@Override
	public final void run() {
		// Reads the survey again; the client only posts this runnable after finding a non-null
		// survey.
		SurveyInfo surveyinfo = SurveyStore.getInstance(client.activity).getSurvey();
		client.activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='';");
		client.activity.webView.loadUrl((new StringBuilder("javascript:var survey=document.getElementById('survey');survey.innerHTML=\"<a style='color:#27b6f1;font-size:15px;margin:10px 5px;' href='http://dailySurvey'></a>\";survey.firstChild.textContent=\"")).append(toJsString(surveyinfo.title)).append("\";").toString());
	}

	/**
	 * Escapes text for a JavaScript string literal. ASCII letters and digits pass through, and
	 * every other char becomes backslash-u plus four lowercase hex digits, so a space becomes
	 * backslash-u0020. Null becomes the text null.
	 */
	private static String toJsString(String text) {
		String value = String.valueOf(text);
		StringBuilder builder = new StringBuilder(value.length() * 6);
		for(int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				builder.append(c);
			} else {
				builder.append(String.format("\\u%04x", (int)c));
			}
		}
		return builder.toString();
	}
}
