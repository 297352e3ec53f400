/*
 * Opens a web page of search results when a row in the disease search results list is tapped.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * 查询结果列表项的点击事件处理器
 */
final class DiseaseSearchItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseSearchActivity activity;

    /**
     * Rows are read from this adapter rather than from the clicked list's own adapter, so it must
     * be the one the list shows, or positions point at the wrong entries.
     */
    private final ItemBaseAdapter adapter;
    private final String query;

    DiseaseSearchItemClickListener(DiseaseSearchActivity activity, ItemBaseAdapter adapter, String query) {
        this.activity = activity;
        this.adapter = adapter;
        this.query = query;
    }

    /**
     * 点击一条查询结果时跳转到该结果列表
     *
     * @param parent      列表视图
     * @param view        点击的查询结果对应的视图控件
     * @param position    点击的查询结果
     * @param id          该查询结果的ID
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 搜索该名称对应的内容
        final String url = (String) adapter.getItem(position);
        // The row's string is used twice: in the page title after a fixed prefix, and in
        // buildSearchUrl together with the query kept from construction.
        ActivityNavigator.startCommonWebView(activity, "搜索" + url, DiseaseSearchActivity.buildSearchUrl(query, url));
    }
}
