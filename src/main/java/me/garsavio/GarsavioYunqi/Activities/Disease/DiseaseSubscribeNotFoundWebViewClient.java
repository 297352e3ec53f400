/*
 * Closes the not-found page's progress dialog, id 10, once the WebView reports that a page has
 * finished loading.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义WebView客户端，页面加载完成后关闭进度对话框
 */
final class DiseaseSubscribeNotFoundWebViewClient extends WebViewClient {
    final DiseaseSubscribeNotFoundActivity activity;

    DiseaseSubscribeNotFoundWebViewClient(DiseaseSubscribeNotFoundActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 关闭进度指示器
        try {
            // The catch covers a page that finishes before the dialog was ever shown, which makes
            // dismissDialog throw IllegalArgumentException.
            activity.dismissDialog(10);
        } catch (IllegalArgumentException e) {
            // 对话框未显示时忽略
        }
    }
}
