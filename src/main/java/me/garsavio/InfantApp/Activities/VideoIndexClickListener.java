/*
 * Sends the home page's view-all-video button to the video index address through UrlRouter, using
 * the home activity as context.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class VideoIndexClickListener implements View.OnClickListener {
	final HomePageActivity activity;

	VideoIndexClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Must match the prefix registered for VideoAlbumActivity in GarsavioYuerApp.
		UrlRouter.openUrl(this.activity, "garsavio://yuer/video/index/");
	}
}
