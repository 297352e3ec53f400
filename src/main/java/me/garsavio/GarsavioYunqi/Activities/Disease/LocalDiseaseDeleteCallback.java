/*
 * Handles the result of removing the current disease from the collection, ending the progress
 * dialog on failure and handing success to the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * 删除收藏请求的回调处理
 */
final class LocalDiseaseDeleteCallback implements RequestCallback {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseDeleteCallback(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 指定请求失败的回调函数
     *
     * @param request   请求对象
     * @param e         抛出的异常类对象
     */
    @Override
    public void onFailure(Request request, Exception e) {
        // Closes dialog 2, which the delete buttons show before the request, then reports the
        // failure in a short toast.
        activity.dismissDialog(2);
        // 显示错误信息
        Toast.makeText(activity, activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * 指定请求成功的回调函数
     *
     * @param request    请求对象
     * @param response   网络返回的Response对象
     */
    @Override
    public void onSuccess(Request request, Response response) {
        // Success only calls onCollectDeleted; this callback does not touch dialog 2.
        activity.onCollectDeleted();
    }
}
