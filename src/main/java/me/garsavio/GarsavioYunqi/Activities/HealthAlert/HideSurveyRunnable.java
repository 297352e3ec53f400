/*
 * Hides the page's survey element by running JavaScript in the content activity's web view that
 * sets its display to none.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

final class HideSurveyRunnable implements Runnable {
	final HealthAlertContentActivity activity;
	HideSurveyRunnable(HealthAlertContentActivity healthalertcontentactivity) {
		activity = healthalertcontentactivity;
	}

	@Override
	public final void run() {
		activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='none';");
	}
}
