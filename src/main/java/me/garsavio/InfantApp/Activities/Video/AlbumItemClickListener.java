/*
 * Turns a tap on a video album row into navigation. It looks up the tapped item in the activity's
 * adapter, builds a detail URL from the item's source and the API host, and passes a video detail
 * route to UrlRouter.
 */
package me.garsavio.InfantApp.Activities.Video;

import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.InfantApp.data.ImageItem;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final VideoAlbumActivity activity;

    AlbumItemClickListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Shifts the list position down by one before asking the adapter, so list position 1 reads
        // adapter item 0.
        Object itemObj = activity.adapter.getItem(position - 1);

        // Items of any other type, and null, are ignored, so nothing is opened.
        if (itemObj instanceof ImageItem) {
            ImageItem item = (ImageItem) itemObj;
            String urlItemPath = "/api/news/" + ((ImageItem) item).source + "/wap?yuer_video=1";

            // The inner API URL is URL-encoded so that its own ?, = and & do not split the outer
            // query string; it goes under the z5 key, and a fixed title goes under z6.
            String url = String.format("garsavio://yuer/video/detail/?%s=%s&%s=%s",
                    "z5", URLEncoder.encode(String.format("%s%s", ApiConfig.getApiHost(), urlItemPath)),
                    "z6", "小禾育儿课堂");

            UrlRouter.openUrl(activity, url);
        }
    }
}
