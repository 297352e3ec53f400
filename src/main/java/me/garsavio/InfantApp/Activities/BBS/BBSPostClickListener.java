/*
 * Opens the detail screen of a tapped post. It builds an internal detail URL from the post id and
 * the URL-encoded title, and hands that URL to UrlRouter.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.InfantApp.data.BBSPost;

final class BBSPostClickListener implements AdapterView.OnItemClickListener {
    final BBSPostListActivity activity;

    BBSPostClickListener(BBSPostListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position is shifted down by one before the lookup, so list position 1 reads adapter
        // item 0; items that are not BBSPost are ignored.
        Object item = this.activity.adapter.getItem(position - 1);
        if (item instanceof BBSPost) {
            BBSPost post = (BBSPost) item;
            UrlRouter.openUrl(this.activity, String.format("garsavio://yuer/bbs/detail/?%s=%s&%s=%s", "postid", post.postId, "title", URLEncoder.encode(post.title)));
        }
    }
}
