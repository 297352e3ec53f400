/*
 * Closes the not-found page when its progress dialog is cancelled.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.content.DialogInterface;

/**
 * 进度对话框的取消监听器
 */
final class DiseaseSubscribeNotFoundCancelListener implements DialogInterface.OnCancelListener {
    final DiseaseSubscribeNotFoundActivity activity;

    DiseaseSubscribeNotFoundCancelListener(DiseaseSubscribeNotFoundActivity activity) {
        this.activity = activity;
    }

    /**
     * 取消时结束当前界面
     *
     * @param dialog       当前点击的对话框
     */
    public void onCancel(DialogInterface dialog) {
        try {
            // dismissDialog throws IllegalArgumentException when dialog id 10 was never shown with
            // showDialog. That case is ignored, so finish still runs.
            activity.dismissDialog(10);
        } catch (IllegalArgumentException e) {
            // 对话框未显示时忽略
        }

        // 关闭当前界面
        activity.finish();
    }
}
