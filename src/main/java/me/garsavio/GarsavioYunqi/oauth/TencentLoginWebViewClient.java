package me.garsavio.GarsavioYunqi.oauth;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity2;

public final class TencentLoginWebViewClient extends WebViewClient
{
  /**
   * Makes onTokenReceived fire at most once per client, however often the redirect starts loading.
   */
  private boolean loginHandled = false; // 判断回调是否已处理
  private TencentLoginCallback callback;
  private LoginActivity2 loginActivity;
  
  public TencentLoginWebViewClient(LoginActivity2 activity, TencentLoginCallback callback)
  {
    this.loginActivity = activity;
    this.callback = callback;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    if (loginActivity != null)
    {
      loginActivity.onLoadingFinished();
    }
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    
    if (url.startsWith("garsavio://tencentLogin") && loginHandled == false) {
      view.setVisibility(View.INVISIBLE);
      
      loginHandled = true;
      
      this.callback.onTokenReceived(url);
    } 
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    if (failingUrl.startsWith("garsavio://tencentLogin"))
    {
      view.loadData("", "text/html", "utf-8");
    }
    
    if (loginActivity != null) {
      loginActivity.onLoadingFinished();
    }
  }

  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    handler.cancel(); // 证书校验失败时不继续加载
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
