/*
 * Opens the secondary nearby screen when the second nearby button on the disease detail page is
 * tapped. The activity serves only as the context the new screen starts from.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * 周边诊所按钮的监听器
 */
final class LocalDiseaseNearbySecondListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseNearbySecondListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击按钮时打开附近的诊所界面
     *
     * @param v      该点击监听器作用于的视图对象
     */
    public void onClick(View v) {
        ActivityNavigator.startNearbyPoiSecondary(activity);
    }
}
