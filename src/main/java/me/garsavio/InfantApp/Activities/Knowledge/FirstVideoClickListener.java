/*
 * Opens the app's video detail route for the first video slot, passing the video's web page
 * address and a fixed heading as query parameters.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.InfantApp.data.ImageItem;

final class FirstVideoClickListener implements View.OnClickListener {

    private final ImageItem video;
    final KnowledgeDetailActivity activity;

    FirstVideoClickListener(KnowledgeDetailActivity activity, ImageItem video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // The inner address is built from the API host and video.source; source 42 gives
        // .../api/news/42/wap?yuer_video=1. It is URL-encoded so its ? and = stay inside the z5
        // value instead of splitting the outer query.
        String s = String.format("garsavio://yuer/video/detail/?%s=%s&%s=%s",
                                 "z5", URLEncoder.encode(
        String.format("%s/api/news/%s/wap?yuer_video=1", ApiConfig.getApiHost(), video.source)),
                                 "z6", "\u840C\u5B9D\u6210\u957F\u5C0F\u8BFE");
        UrlRouter.openUrl(activity, s);
    }
}
