/*
 * Opens the detail page for the disease tapped in PossibleDiseaseListActivity's list, passing its
 * id and name to ActivityNavigator.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.api.DiseaseItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * PossibleDiseaseListActivity的Item点击事件监听器，用于启动疾病详情页面。
 */
final class DiseaseItemClickListener implements AdapterView.OnItemClickListener
{
    final PossibleDiseaseListActivity activity;

    DiseaseItemClickListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }

    /**
     * 响应点击事件，查看疾病详情。
     */
    @Override
    public final void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3)
    {
        // List positions run one higher than adapter indexes here, so position 1 maps to adapter
        // item 0, unlike SymptomItemClickListener.
        DiseaseItem item = (DiseaseItem) activity.diseaseAdapter.getItem(arg2 - 1);
        ActivityNavigator.startDiseaseDetail(activity, item.id, item.name);
    }
}
