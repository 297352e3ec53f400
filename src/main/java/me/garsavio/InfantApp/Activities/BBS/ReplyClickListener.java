/*
 * Opens the new-post route as a reply to the whole thread. It passes the thread id as post_id and
 * the URL-encoded thread title as title, the same keys BBSEditActivity reads from its extras.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class ReplyClickListener
    implements android.view.View.OnClickListener
{

    ReplyClickListener(BBSPostDetailActivity activity)
    {
        detailActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        String s = String.format("garsavio://yuer/bbs/new/?%s=%s&%s=%s", "post_id", detailActivity.postId, "title", URLEncoder.encode(detailActivity.title));
        UrlRouter.openUrl(detailActivity, s);
    }

    final BBSPostDetailActivity detailActivity;
}
