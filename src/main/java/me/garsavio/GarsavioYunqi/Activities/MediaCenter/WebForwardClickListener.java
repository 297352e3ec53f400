/*
 * Forward button counterpart. It steps the WebView forward one page only when canGoForward reports
 * a page ahead; otherwise the tap is ignored.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

final class WebForwardClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    WebForwardClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.webView.canGoForward()) {
            this.activity.webView.goForward();
        }
    }
}
