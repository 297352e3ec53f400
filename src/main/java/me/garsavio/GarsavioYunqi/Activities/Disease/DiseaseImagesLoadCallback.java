/*
 * Handles the result of the image request for a disease on the grid images screen, hiding the
 * progress indicator in both cases. Success wraps the returned ImageItem list in a new
 * DiseaseImagesAdapter and shows the grid. Failure hides the grid and shows a tappable error area
 * that reloads through DiseaseImagesRetryListener.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

import java.util.LinkedList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.data.ImageItem;
import me.garsavio.YunqiApp.R;

/**
 * 请求给定疾病的相关图像的回调
 */
final class DiseaseImagesLoadCallback implements RequestCallback {
    final DiseaseImagesActivity activity;

    DiseaseImagesLoadCallback(DiseaseImagesActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求错误的回调处理
     *
     * @param request  原请求对象
     * @param e        异常对象
     */
    @Override
    public void onFailure(final Request request, final Exception e) {
        // 隐藏进度指示器
        activity.hideProgress();

        // 显示错误的文字，设置重试按钮的点击监听器
        activity.gridView.setVisibility(View.GONE);
        activity.statusLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.statusText.setText(R.string.list_history_failed);
        // Each failure installs a new retry listener in place of the old one. The listener keeps
        // this callback only so it can reach the activity.
        activity.statusLayout.setOnClickListener(new DiseaseImagesRetryListener(this));
    }

    /**
     * 请求成功后的回调处理
     *
     * @param request   原请求对象
     * @param response  从网络获取的数据
     */
    @Override
    public void onSuccess(final Request request, final Response response) {
        // 隐藏进度指示器
        activity.hideProgress();

        // 设置图像对应的列表项的数据
        final LinkedList<ImageItem> items = (LinkedList<ImageItem>) response.getData();
        // A new adapter is built for each successful load, so a retry replaces the grid's data
        // rather than adding to it. setItems must come before setAdapter because the adapter reads
        // its list as soon as the grid asks for the count.
        final DiseaseImagesAdapter adapter = new DiseaseImagesAdapter(activity);
        adapter.setItems(items);
        activity.gridView.setAdapter(adapter);
        activity.gridView.setVisibility(View.VISIBLE);
        activity.statusLayout.setVisibility(View.GONE);
    }
}
