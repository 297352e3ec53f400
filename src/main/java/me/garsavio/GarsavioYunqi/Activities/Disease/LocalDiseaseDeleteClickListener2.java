/*
 * Second delete button with the same behaviour: show dialog 2, then call deleteCollect, in that
 * order so the dialog exists before the request can fail.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

/**
 * 删除收藏按钮的点击处理器
 */
final class LocalDiseaseDeleteClickListener2 implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseDeleteClickListener2(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击按钮的回调方法，显示进度对话框并删除收藏
     *
     * @param v       点击的按钮
     */
    public void onClick(View v) {
        activity.showDialog(2);
        activity.deleteCollect();
    }
}
