/*
 * Opens a mobile Baidu web search for the current disease name, shown when the related list came
 * back empty.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * 监听“百度搜索”按钮点击事件的监听器，跳转到百度
 */
final class LocalDiseaseBaiduSearchListener implements View.OnClickListener {
    final LocalDiseaseListCallback parent;

    LocalDiseaseBaiduSearchListener(LocalDiseaseListCallback parent) {
        this.parent = parent;
    }

    /**
     * 点击按钮时跳转到对应的百度搜索界面，方便查询
     *
     * @param v    该监听器作用域的视图
     */
    public void onClick(View v) {
        // The name is read from the activity at tap time, through the list callback that installed
        // this listener. It is URL-encoded only for the query string.
        ActivityNavigator.startCommonWebView(parent.activity, parent.activity.diseaseName,
                "http://m.baidu.com/s?word=" + URLEncoder.encode(parent.activity.diseaseName));
    }
}
