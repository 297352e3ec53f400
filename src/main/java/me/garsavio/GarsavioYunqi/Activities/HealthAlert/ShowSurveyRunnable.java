/*
 * Makes the page's survey element visible again by clearing its display style through JavaScript
 * in the content activity's web view.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

final class ShowSurveyRunnable implements Runnable {
	final SurveyWebViewClient client;
	ShowSurveyRunnable(SurveyWebViewClient surveywebviewclient) {
		client = surveywebviewclient;
	}

	@Override
	public final void run() {
		client.activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='';");
	}
}
