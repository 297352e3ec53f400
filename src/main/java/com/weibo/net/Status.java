/*
 * Posts a status through Utility.a with "access_token" and "status" parameters. Text alone goes to
 * "statuses/update.json" and text with image bytes goes to "statuses/upload.json", both by POST.
 * Neither method returns or checks the reply.
 */
package com.weibo.net;

import android.content.Context;

public class Status
{
  public static void a(Context context, String status, Oauth2AccessToken token)
  {
    WeiboParameters parameters = new WeiboParameters();
    parameters.a("access_token", token.a());
    parameters.a("status", status);
    Utility.a(context, new StringBuilder(String.valueOf(Weibo.a)).append("statuses/update.json").toString(), "POST", parameters);
  }

  public static void a(Context context, String status, byte[] image, Oauth2AccessToken token)
  {
    WeiboParameters parameters = new WeiboParameters();
    parameters.a("access_token", token.a());
    parameters.a("status", status);
    Utility.a(context, new StringBuilder(String.valueOf(Weibo.a)).append("statuses/upload.json").toString(), "POST", parameters, image);
  }
}
