/*
 * Sends the problem search screen's current query to a Baidu mobile search page, which opens in
 * the app's common web view when the fallback view is tapped.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class BaiduSearchClickListener implements View.OnClickListener {
	final ProblemSearchResultCallback host;

	BaiduSearchClickListener(ProblemSearchResultCallback host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		// The query is URL-encoded so that spaces and non-ASCII text survive as the word
		// parameter.
		ActivityNavigator.startCommonWebView(host.activity, host.activity.query, "http://m.baidu.com/s?word=" + URLEncoder.encode(host.activity.query));
	}
}
