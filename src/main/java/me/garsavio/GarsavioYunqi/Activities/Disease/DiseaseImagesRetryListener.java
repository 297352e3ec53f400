/*
 * Retry handler for the grid images screen: tapping the error area calls loadImages on the
 * activity, reached through the callback that reported the failure.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

/**
 * 疾病图像列表的重试按钮的监听器
 */
final class DiseaseImagesRetryListener implements View.OnClickListener {
    final DiseaseImagesLoadCallback parent;

    DiseaseImagesRetryListener(DiseaseImagesLoadCallback parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        // 重新加载该疾病的相关图像
        parent.activity.loadImages();
    }
}
