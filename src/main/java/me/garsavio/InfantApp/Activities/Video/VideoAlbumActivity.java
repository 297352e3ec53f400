/*
 * Video list screen built on the refreshable, load-more list base class. It supplies the layout, a
 * VideoNewsRequest for each page offset, the adapter and the row click listener. When the list is
 * updated, it marks the first item so that VideoAlbumAdapter draws it with the header layout.
 */
package me.garsavio.InfantApp.Activities.Video;

import android.os.Bundle;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.InfantApp.data.ImageItem;
import me.garsavio.InfantApp.profile.VideoNewsRequest;
import me.garsavio.YunqiApp.R;

/**
 * 育儿课堂视频列表.
 *
 */
public class VideoAlbumActivity extends RefreshableNLoadMoreListActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.yuer_view_refreshable_list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Request buildRequest(int offset) {
        // The same offset goes to the request and to the callback that the base class creates for
        // it.
        return new VideoNewsRequest(offset, createCallback(offset));
    }

    /**
     * 将第一个列表元素标记为以头部样式显示.
     *
     * @param list 列表数据
     */
    @Override
    protected final void onListUpdated(List list) {
        // Needs a non-empty list, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        ImageItem firstItem = (ImageItem) list.get(0);
        // VideoAlbumAdapter reads uploaded to choose the header layout instead of the normal cell.
        firstItem.uploaded = true;
    }

    /**
     * 创建列表适配器.
     *
     * @return 返回列表适配器
     */
    @Override
    protected final ClinicBaseAdapter createAdapter() {
        return new VideoAlbumAdapter(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final AdapterView.OnItemClickListener getItemClickListener() {
        // Each call returns a new listener, which reads this activity's adapter only when a row is
        // tapped.
        return new AlbumItemClickListener(this);
    }

    /**
     * 初始化活动.
     * 
     * @param savedInstanceState 保存的实例对象
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("小禾育儿课堂");
    }
}
