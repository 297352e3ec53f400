/*
 * Keeps link taps inside the images WebView instead of handing them to another app.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义WebViewClient，处理网页内通过超链接跳转的情况
 */
final class DiseaseImages2WebViewClient extends WebViewClient {
    final DiseaseImages2Activity activity;

    DiseaseImages2WebViewClient(DiseaseImages2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在原页面加载URL
        view.loadUrl(url);
        // Returning true tells the WebView the URL was handled here, since loadUrl above already
        // loads it in this same view.
        return true;
    }
}
