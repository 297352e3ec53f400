/*
 * Performs an HTTP GET with commons HttpClient, appending '?' and the query only when the query is
 * non-empty, with a 20-second socket timeout. It returns the body without checking the status
 * code. Failures are wrapped in an Exception and rethrown unchecked through sneakyThrow, and the
 * connection is released in every case.
 */
package com.tencent.a.c;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

public final class c
{
  public static String a(String url, String query)
  {
    try
    {
      String fullUrl = ((query != null) && (!query.equals(""))) ? new StringBuilder(String.valueOf(url)).append("?").append(query).toString() : url;
      HttpClient client = new HttpClient();
      GetMethod request = new GetMethod(fullUrl);
      request.getParams().setParameter("http.socket.timeout", Integer.valueOf(20000));
      try
      {
        client.executeMethod(request);
        return request.getResponseBodyAsString();
      }
      catch (Exception exception)
      {
        throw new Exception(exception);
      }
      finally
      {
        request.releaseConnection();
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
