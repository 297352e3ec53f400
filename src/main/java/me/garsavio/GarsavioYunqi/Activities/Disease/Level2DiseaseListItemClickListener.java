/*
 * Opens a mobile Baidu web search for a disease tapped in the second-level disease list.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.model.Disease;

final class Level2DiseaseListItemClickListener implements AdapterView.OnItemClickListener {
    final Level2DiseaseListActivity activity;

    Level2DiseaseListItemClickListener(Level2DiseaseListActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击列表的回调方法
     *
     * @param parent        视图列表
     * @param view          被点击的视图
     * @param position      高亮的列表项编号
     * @param id            列表项ID
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 用百度搜索该疾病的名称
        final Disease disease = (Disease) ((AdapterView<?>) parent).getAdapter().getItem(position);
        // The raw name becomes the page title, while the query string gets the encoded name. The
        // one-argument URLEncoder.encode uses the platform default charset and turns spaces into
        // plus signs.
        ActivityNavigator.startCommonWebView(activity, disease.getName(), "http://m.baidu.com/s?word="
                + URLEncoder.encode(disease.getName()));
    }
}
