/*
 * Starts adding the disease to the collection. Dialog 1 is shown before addCollect, so it is
 * already up if the request's failure callback dismisses it.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

/**
 * 收藏按钮的点击处理器
 */
final class LocalDiseaseCollectClickListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseCollectClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击按钮时显示进度对话框并收藏
     *
     * @param v  点击监听器作用域的视图对象
     */
    public void onClick(View v) {
        activity.showDialog(1);
        activity.addCollect();
    }
}
