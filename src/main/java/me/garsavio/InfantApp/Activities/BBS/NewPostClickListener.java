/*
 * Opens the new-post route through UrlRouter with no query parameters. The reply listeners, by
 * contrast, add post_id or reply_id and a title.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class NewPostClickListener
    implements android.view.View.OnClickListener
{

    NewPostClickListener(BBSPostListActivity activity)
    {
        listActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        UrlRouter.openUrl(listActivity, "garsavio://yuer/bbs/new/");
    }

    final BBSPostListActivity listActivity;
}
