/*
 * Opens a web search for the disease-detail screen's keyword when the search button shown for an
 * empty result is pressed.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class BaiduSearchClickListener implements View.OnClickListener {
	final SearchResultCallback owner;

	BaiduSearchClickListener(final SearchResultCallback o) {
		owner = o;
	}

	@Override
	public final void onClick(View view) {
		// Reaches the keyword through the SearchResultCallback's owner activity and URL-encodes
		// it, so a space in the keyword becomes "+" in the query.
		ActivityNavigator
				.startCommonWebView(owner.owner, owner.owner.keyword, "http://m.baidu.com/s?word="
								+ URLEncoder.encode(owner.owner.keyword));
	}

}
