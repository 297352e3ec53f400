/*
 * Signs a request in the shape of an OAuth signature, and reads a token reply. The public signer
 * sorts the parameters and joins them into a query. It then builds a base string from the
 * upper-cased method, the URL reduced by a(URL) and the joined parameters, with each part passed
 * through d.a. The HMAC-SHA1 of that base string is appended to the query as oauth_signature.
 */
package com.tencent.a.c;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class b
{
  // HMAC-SHA1 of the base string, keyed with the encoded consumer secret and token secret
  private static String a(String baseString, String consumerSecret, String tokenSecret)
  {
    String signature = null;
    try
    {
      Mac mac = Mac.getInstance("HmacSHA1");
      // With a null token secret the key still ends in '&': it is d.a(consumerSecret) followed by
      // "&" and nothing else.
      String key = new StringBuilder(String.valueOf(d.a(consumerSecret))).append("&").append(tokenSecret == null ? "" : d.a(tokenSecret)).toString();
      mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
      byte[] digest = mac.doFinal(baseString.getBytes());
      signature = new String(a_2.a(digest));
    }
    catch (Exception exception)
    {
    }
    return signature;
  }

  public static String a(String url, String method, String consumerSecret, String tokenSecret, List params)
  {
    // Sorts the caller's list in place, so its elements must be mutually comparable; the query and
    // the base string both use this one order.
    Collections.sort(params);
    String query = a(params);
    String fullUrl = ((query != null) && (!query.equals(""))) ? new StringBuilder(String.valueOf(url)).append("?").append(query).toString() : url;
    URL parsedUrl;
    try
    {
      parsedUrl = new URL(fullUrl);
    }
    catch (MalformedURLException malformedUrlException)
    {
      System.err.println("URL parse error:" + malformedUrlException.getLocalizedMessage());
      parsedUrl = null;
    }
    String baseString = method.toUpperCase() + "&" + d.a(a(parsedUrl)) + "&" + d.a(a(params));
    String signature = a(baseString, consumerSecret, tokenSecret);
    // Only the query and signature are returned, not the URL: for query "a=1" the result is
    // "a=1&oauth_signature=" followed by the encoded signature.
    String signedQuery = new StringBuilder(String.valueOf(query)).append("&oauth_signature=").toString();
    return signedQuery + d.a(signature);
  }

  private static String a(URL url)
  {
    String baseUrl = null;
    try
    {
      StringBuilder builder = new StringBuilder();
      builder.append(url.getProtocol());
      builder.append("://");
      builder.append(url.getHost());
      if (((url.getProtocol().equals("http")) || (url.getProtocol().equals("https"))) && (url.getPort() != -1))
      {
        builder.append(":");
        builder.append(url.getPort());
      }
      builder.append(url.getPath());
      baseUrl = builder.toString();
      return baseUrl;
    }
    catch (Exception exception)
    {
    }
    return baseUrl;
  }

  private static String a(List params)
  {
    StringBuilder builder = new StringBuilder();
    Iterator iterator = params.iterator();
    while (iterator.hasNext())
    {
      com.tencent.a.b.c param = (com.tencent.a.b.c)iterator.next();
      if (builder.length() != 0)
        builder.append("&");
      builder.append(d.a(param.a()));
      builder.append("=");
      builder.append(d.a(param.b()));
    }
    return builder.toString();
  }

  public static boolean a(String response, com.tencent.a.b.b token)
  {
    boolean parsed = false;
    if ((response != null) && (!response.equals("")))
    {
      // The token receives the whole reply before any checks, so it gets it even when parsing
      // later fails.
      token.d(response);
      String[] pairs = response.split("&");
      if (pairs.length >= 2)
      {
        String firstPair = pairs[0];
        String secondPair = pairs[1];
        String[] firstParts = firstPair.split("=");
        if (firstParts.length >= 2)
        {
          // Only the text between the first and second '=' is kept, so "k=a=b" gives "a". A first
          // value may be stored even if the second pair then fails.
          token.a(firstParts[1]);
          String[] secondParts = secondPair.split("=");
          if (secondParts.length >= 2)
          {
            token.b(secondParts[1]);
            if (pairs.length == 3)
            {
              "name".equals(pairs[2].split("=")[0]);
            }
            parsed = true;
          }
        }
      }
    }
    return parsed;
  }
}
