/*
 * Makes the page's survey element visible again by clearing its display style, keeping whatever
 * content the page already placed in it.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

final class ShowSurveyRunnable implements Runnable {
    final NewsWebViewClient activity;

    ShowSurveyRunnable(NewsWebViewClient activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='';");
    }
}
