/*
 * Handles the right title-bar button of the video detail screen. It routes to the video index,
 * then finishes the detail activity so that Back does not return to it.
 */
package me.garsavio.InfantApp.Activities.Video;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class DetailCloseListener implements View.OnClickListener {
    private final VideoDetailActivity activity;

    DetailCloseListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String url = "garsavio://yuer/video/index/";
        UrlRouter.openUrl(activity, url);
        activity.finish();
    }
}
