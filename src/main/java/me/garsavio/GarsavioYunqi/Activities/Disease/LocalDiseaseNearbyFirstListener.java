/*
 * Opens the nearby screen when the first nearby button on the disease detail page is tapped. The
 * activity serves only as the context the new screen starts from.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * 附近医生按钮的监听器
 */
final class LocalDiseaseNearbyFirstListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseNearbyFirstListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击按钮时打开附近的医生界面
     *
     * @param v      该点击监听器作用于的视图对象
     */
    public void onClick(View v) {
        ActivityNavigator.startNearbyPoi(activity);
    }
}
