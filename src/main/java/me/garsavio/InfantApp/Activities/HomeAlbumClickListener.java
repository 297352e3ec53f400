/*
 * Opens the video detail route for the tapped album header. It passes the address of an API page
 * built from the configured host and the item's source.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.InfantApp.data.ImageItem;

final class HomeAlbumClickListener implements View.OnClickListener {
	final HomePageActivity activity;

	HomeAlbumClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Example: with host H and source 42, parameter z5 carries the URL-encoded form of
		// H/api/news/42/wap?yuer_video=1, and z6 carries the fixed course title.
		ImageItem item = (ImageItem) v.getTag();
		String url = String
				.format(
						"garsavio://yuer/video/detail/?%s=%s&%s=%s",
						new Object[] {
								"z5",
								URLEncoder
										.encode(String
												.format(
														"%s/api/news/%s/wap?yuer_video=1",
														new Object[] {
																ApiConfig
																		.getApiHost(),
																item.source })),
								"z6", "晨露育儿课堂" });
		UrlRouter.openUrl(this.activity, url);
	}
}
