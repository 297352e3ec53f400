/*
 * Back button for web navigation inside the article. It steps the WebView back one page and does
 * nothing when there is no history to return to.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    WebBackClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        }
    }
}
