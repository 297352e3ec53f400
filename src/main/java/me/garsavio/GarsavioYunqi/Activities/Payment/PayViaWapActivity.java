/*
 * Opens an order's payment page in a WebView with JavaScript enabled, building the URL from
 * ApiConfig's host and the intent's extras. The WebViewClient keeps followed links inside the
 * view, and the back key walks the view's history before it closes the screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Payment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.YunqiApp.R;

/**
 * The Alipay web payment of an order ("orderId", "title", "price"), in the way "typeWap" names
 * (0 Alipay account, 1 debit card, 2 and up a credit card of the chosen bank). Nothing here
 * decides that the order is paid: when the user leaves the page, the pay screen that opened it
 * asks the server.
 */
public class PayViaWapActivity extends CYDoctorActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view);
        this.titleBar.setTitle(getString(R.string.pay_via_wap_title));
        this.webView = (WebView) findViewById(R.id.web_view);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, followed links would be handed to an external browser instead
        // of loading in this view.
        this.webView.setWebViewClient(new WebViewClient());
        // orderId and title are URL-encoded. typeWap, defaulting to 0, goes in as a decimal
        // number, and price is inserted as it is.
        String url = String.format("%s/api/clinic/pay_via_wap/?order_id=%s&type=%d&price=%s&subject=%s",
                ApiConfig.getApiHost(), URLEncoder.encode(getIntent().getStringExtra("orderId")),
                getIntent().getIntExtra("typeWap", 0), getIntent().getStringExtra("price"),
                URLEncoder.encode(getIntent().getStringExtra("title")));
        this.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the payment flow first, and leaves the
        // activity only from the first page.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
