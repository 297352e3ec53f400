/*
 * Lists circle threads page by page through CircleListRequest. A title-bar button opens the
 * new-post route, and an item listener handles taps on a thread. Leaving takes two back presses
 * close together. MyBBSPostsActivity reuses this screen with its own request and back handling.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.InfantApp.profile.CircleListRequest;
import me.garsavio.YunqiApp.R;

public class BBSPostListActivity extends RefreshableNLoadMoreListActivity
{

    public BBSPostListActivity()
    {
        // Zero makes the first back press always fall into the toast branch, since the current
        // time is far more than 2000 ms past it.
        lastBackPressTime = 0L;
    }

    @Override
    protected Request buildRequest(int i)
    {
        return new CircleListRequest(i, createCallback(i));
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.yuer_view_refreshable_list;
    }

    @Override
    protected final ClinicBaseAdapter createAdapter()
    {
        return new BBSPostCellAdapter(this);
    }

    @Override
    protected final AdapterView.OnItemClickListener getItemClickListener()
    {
        return new BBSPostClickListener(this);
    }

    // a second back press within two seconds leaves the screen
    @Override
    public void onBackPressed()
    {
        long l = System.currentTimeMillis();
        // Presses at t=10000 and t=11500 differ by 1500, so the second calls super.onBackPressed.
        // A second press at t=12500 would differ by 2500, so it would only reset the timer and
        // show the toast again.
        if(l - lastBackPressTime > 2000L)
        {
            lastBackPressTime = l;
            Toast.makeText(this, "\u518D\u6309\u4E00\u6B21\u8FD4\u56DE\u952E\u9000\u51FA", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            super.onBackPressed();
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        titleBar.setRightButton("\u4E00\u952E\u53D1\u5E03", new NewPostClickListener(this));
        titleBar.setRightButtonVisibility(View.VISIBLE);
        titleBar.setTitle("\u5708\u5B50");
    }

    private long lastBackPressTime;
}
