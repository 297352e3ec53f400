/*
 * Loads a URL into a WebView with JavaScript turned on and keeps link navigation inside the view.
 * Back steps through the view's history before it leaves the screen. A subclass can swap the
 * layout by overriding getLayoutId, as long as the new layout holds the same view id.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.YunqiApp.R;

/**
 * A web page inside the app: the extra "z5" is its URL and "z6" the title. Links open in the same
 * view, and Back goes back through them first.
 */
public class CommonWebViewActivity extends CYDoctorActivity {
    protected WebView webView;

    /**
     * The layout, which holds a WebView with id web_view.
     */
    protected int getLayoutId() {
        return R.layout.common_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.titleBar.setTitle(getIntent().getStringExtra("z6"));
        this.webView = (WebView) findViewById(R.id.web_view);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView rather than handing them to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl(getIntent().getStringExtra("z5"));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only once the view's history is used up.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
