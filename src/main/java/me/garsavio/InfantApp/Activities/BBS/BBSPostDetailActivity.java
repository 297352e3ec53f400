/*
 * Shows one circle thread as a paged list of its posts, loaded through CircleDetailRequest for the
 * thread id read from the intent. The base list activity asks buildRequest for each page.
 * onListUpdated numbers the posts by position before PostAdapter renders them together with the
 * thread title.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.InfantApp.data.PostItem;
import me.garsavio.InfantApp.profile.CircleDetailRequest;
import me.garsavio.YunqiApp.R;

public class BBSPostDetailActivity extends RefreshableNLoadMoreListActivity
{

    public BBSPostDetailActivity()
    {
    }

    @Override
    protected final Request buildRequest(int i)
    {
        // The same page number goes into both the request and its callback.
        return new CircleDetailRequest(postId, i, createCallback(i));
    }

    @Override
    protected final void handleIntent(Intent intent)
    {
        // Reads the activity's own intent rather than the argument. The keys are postid and title,
        // not the post_id key that the edit screen reads.
        Bundle extras = getIntent().getExtras();
        postId = extras.getString("postid");
        title = extras.getString("title");
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.yuer_view_bbs_thread;
    }

    @Override
    protected final void onListUpdated(List list)
    {
        // the list position is the floor number of each post
        for(int i = 0; i < list.size(); i++)
            ((PostItem)list.get(i)).floor = i;

    }

    @Override
    protected final ClinicBaseAdapter createAdapter()
    {
        return new PostAdapter(this, title);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ((TextView)findViewById(R.id.post_title)).setText(title);
        titleBar.setRightButton("\u6709\u8BDD\u8981\u8BF4", new ReplyClickListener(this));
        titleBar.setRightButtonVisibility(View.VISIBLE);
        titleBar.setTitle("\u5708\u5B50");
    }

    String postId;
    String title;
}
