/*
 * Reuses the circle list screen to show the user's own threads through MyCircleListRequest, with
 * its own title and no new-post button.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.InfantApp.profile.MyCircleListRequest;

public class MyBBSPostsActivity extends BBSPostListActivity
{

    public MyBBSPostsActivity()
    {
    }

    @Override
    protected final Request buildRequest(int i)
    {
        return new MyCircleListRequest(i, createCallback(i));
    }

    @Override
    public void onBackPressed()
    {
        // Leaves at once, skipping the parent screen's two-press check.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // It hides the new-post button that super.onCreate has just set.
        titleBar.setRightButtonVisibility(View.INVISIBLE);
        titleBar.setTitle("\u6211\u7684\u5708\u5B50");
    }
}
