/*
 * Watches page loads in a login WebView for the OAuth redirect. A URL containing
 * error=access_denied reports cancellation, and the first URL containing ?code= stops loading,
 * replaces the page with "ok!" and hands the whole URL to onCodeReceived. Page finish and load
 * errors tell LoginActivity2 that loading is over, link navigations stay in the same WebView, and
 * SSL errors cancel the load.
 */
package me.garsavio.GarsavioYunqi.oauth;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioYunqi.Activities.Account.LoginActivity2;

/**
 * OAuth授权WebView
 */
public final class OAuthWebViewClient extends WebViewClient
{
  /**
   * Makes onCodeReceived fire at most once per client, however often a ?code= URL starts loading.
   */
  private boolean codeHandled = false; // 判断code是否已处理

  private OAuthCallback callback; // 登陆结果回调
  private LoginActivity2 loginActivity; // 登录界面
  
  public OAuthWebViewClient(LoginActivity2 loginActivity, OAuthCallback callback)
  {
    this.loginActivity = loginActivity;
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
    
    if (url.contains("error=access_denied")) {
      // caller回调,登录取消
      callback.onLoginCancelled();
    } else if (url.contains("?code=") && codeHandled == false) {
      // 处理code回调type
      codeHandled = true;
      view.stopLoading();
      view.clearView();
      view.loadData("ok!", "text/html", "utf-8"); // 字串会显示在页面上
      
      // The full URL is passed, not just the code value.
      callback.onCodeReceived(url);
    } 
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // If the redirect page itself fails to load, its error page is replaced by the same "ok!"
    // text.
    if (failingUrl.contains("?code="))
    {
      view.loadData("ok!", "text/html", "utf-8");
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
