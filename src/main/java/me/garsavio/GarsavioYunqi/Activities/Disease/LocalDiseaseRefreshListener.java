/*
 * Retry handler for the disease detail screen's status view: it requests the related list again.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import me.garsavio.GarsavioYunqi.View.RetryListener;

/**
 * 点击刷新页面时的回调
 */
final class LocalDiseaseRefreshListener implements RetryListener {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseRefreshListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载失败后重新拉取当前疾病的列表
     */
    @Override
    public void onRetry() {
        // Reloads with the activity's current disease name, so a retry repeats the same request.
        activity.loadRelatedList(activity.diseaseName);
    }
}
