/*
 * Handles the result of the image request for a disease on the web-view images screen, hiding the
 * progress indicator first in both cases. Success turns the returned list into HTML and shows it
 * in the WebView. Failure hides the WebView and shows a tappable status area whose tap starts the
 * load again through DiseaseImages2RetryListener.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

import java.util.LinkedList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * 请求给定疾病的相关图像的回调
 */
final class DiseaseImages2LoadCallback implements RequestCallback {
    final DiseaseImages2Activity activity;

    DiseaseImages2LoadCallback(DiseaseImages2Activity activity) {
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
        activity.webView.setVisibility(View.GONE);
        activity.statusLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.statusText.setText(R.string.list_history_failed);
        // setOnClickListener replaces any earlier listener, so repeated failures leave one retry
        // handler. The handler keeps this callback so the retry can reach the activity.
        activity.statusLayout.setOnClickListener(new DiseaseImages2RetryListener(this));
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
        // 读入数据，并设置到WebView对象
        final String html = activity.buildImagesHtml((LinkedList) response.getData());
        // With a null base URL and a null history URL, the generated page is loaded as plain UTF-8
        // data.
        activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Showing the WebView and hiding the status area reverses the failure layout, so a retry
        // that succeeds clears the error.
        activity.webView.setVisibility(View.VISIBLE);
        activity.statusLayout.setVisibility(View.GONE);
    }
}
