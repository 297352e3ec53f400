/*
 * Opens the nearby-doctors screen for one option on the disease nearby page, passing along the
 * text this listener was built with.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * 视图的点击监听器，用于当点击按钮时，跳转到对应的咨询医生界面
 */
final class DiseaseNearbyOptionListener implements View.OnClickListener {
    final DiseaseNearbyActivity activity;
    /**
     * Only compared with zero: a value of 0 sends true to the navigator, and any other value sends
     * false.
     */
    private final int expanded;
    /**
     * Passed unchanged to the navigator as the option's text.
     */
    private final String text;

    DiseaseNearbyOptionListener(DiseaseNearbyActivity activity, String text, int expanded) {
        this.activity = activity;
        this.text = text;
        this.expanded = expanded;
    }

    /**
     * 用户点击按钮时，跳转到该问题对应的界面
     *
     * @param v     点击监听器作用域的视图对象
     */
    public void onClick(View v) {
        // 打开问题列表的界面
        ActivityNavigator.startDiseaseDoctorsNearby(activity, text, expanded == 0);
    }
}
