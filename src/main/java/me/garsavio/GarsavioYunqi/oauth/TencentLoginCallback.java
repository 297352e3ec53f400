package me.garsavio.GarsavioYunqi.oauth;

public abstract interface TencentLoginCallback
{
  public abstract void onTokenReceived(String callbackUrl);
}
