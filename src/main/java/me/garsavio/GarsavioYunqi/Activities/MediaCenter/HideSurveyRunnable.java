/*
 * Runs JavaScript in the activity's WebView that hides the page element with id survey by setting
 * its display to none.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

final class HideSurveyRunnable implements Runnable {
    final MediaCenterNewsActivity activity;

    HideSurveyRunnable(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='none';");
    }
}
