/*
 * Looks up the user id for an access token by sending a GET to Weibo.a plus "account/get_uid.json"
 * through Utility.a, then reading the "uid" field of the JSON reply.
 */
package com.weibo.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Account
{
  public static String a(Context context, Oauth2AccessToken token)
    throws WeiboException
  {
    WeiboParameters parameters = new WeiboParameters();
    parameters.a("access_token", token.a());
    String response = Utility.a(context, new StringBuilder(String.valueOf(Weibo.a)).append("account/get_uid.json").toString(), "GET", parameters);
    try
    {
      JSONObject json = new JSONObject(response);
      String uid = json.getString("uid");
      return uid;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
    }
    // Reached when the reply is not JSON or has no "uid" field; the stack trace is printed first.
    throw new WeiboException("invalid json");
  }
}
