/*
 * Turns a tap in the full disease list into opening that disease's detail screen. The tapped row's
 * Disease is read back from the list's adapter, and its id and name are passed to the navigator.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.model.Disease;

final class AllDiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final AllDiseaseListActivity activity;

    AllDiseaseItemClickListener(AllDiseaseListActivity activity) {
        this.activity = activity;
    }

    /**
     * 列表点击监听器的回调方法
     *
     * @param parent         列表的视图
     * @param view           被点击项的视图
     * @param position       被高亮的位置
     * @param id             子项的ID
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 根据位置来查找列表项
        Disease disease = (Disease) ((ItemBaseAdapter) parent.getAdapter()).getItem(position);
        // The list's adapter must itself be an ItemBaseAdapter holding Disease items, or the casts
        // above throw ClassCastException. Only the id and name reach the detail screen.
        ActivityNavigator.startDiseaseDetail(activity, disease.getId(), disease.getName());
    }
}
