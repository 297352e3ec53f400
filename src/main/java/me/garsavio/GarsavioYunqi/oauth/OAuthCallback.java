package me.garsavio.GarsavioYunqi.oauth;

/**
 * OAuth授权回调接口
 */
public abstract interface OAuthCallback
{
  /**
   * Code回调
   * 
   * @param code 授权码
   */
  public abstract void onCodeReceived(String code);

  /**
   * 登录被用户取消
   * 
   */
  public abstract void onLoginCancelled();
}
