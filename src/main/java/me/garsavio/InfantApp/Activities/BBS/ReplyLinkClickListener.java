/*
 * Opens the new-post route as a reply to one post, passing that post's id as reply_id and the
 * adapter's thread title, URL-encoded, as title. The route opens from the clicked view's context,
 * since the listener holds only the adapter.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class ReplyLinkClickListener
    implements android.view.View.OnClickListener
{

    ReplyLinkClickListener(PostAdapter postAdapter, String s)
    {
        adapter = postAdapter;
        replyTargetId = s;
    }

    @Override
    public final void onClick(View view)
    {
        String s = String.format("garsavio://yuer/bbs/new/?%s=%s&%s=%s", "reply_id", replyTargetId, "title", URLEncoder.encode(adapter.postTitle));
        UrlRouter.openUrl(view.getContext(), s);
    }

    final PostAdapter adapter;
    private final String replyTargetId;
}
