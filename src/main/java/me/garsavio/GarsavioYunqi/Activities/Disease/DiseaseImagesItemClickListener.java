package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.InfantApp.data.ImageItem;

/**
 * 疾病图像列表项点击时的监听器，用于跳转到图像详情页
 */
final class DiseaseImagesItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The grid's adapter must be a DiseaseImagesAdapter. The viewer gets the item's remoteUrl,
     * not the thumbnail URL the grid shows.
     */
    final DiseaseImagesActivity activity;

    DiseaseImagesItemClickListener(DiseaseImagesActivity activity) {
        this.activity = activity;
    }

    /**
     * 切换到图像详情页的方法
     *
     * @param parent        ListView对象
     * @param view          列表视图
     * @param position      位置的编号
     * @param id            编号的量
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取该列表项该图像的URL
        ImageItem item = (ImageItem) ((DiseaseImagesAdapter) parent.getAdapter()).getItem(position);
        // 跳转到显示图片的界面
        ActivityNavigator.startViewRemotePhoto(activity, item.remoteUrl);
    }
}
