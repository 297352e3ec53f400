package com.tencent.a.c;

import a.a.a.b.o;

public final class c
{
  /**
   * Requests the URL with the query appended when non-empty. Failures reach the caller unchecked,
   * wrapped in an Exception.
   */
  public static String a(String url, String query)
  {
    try
    {
      String fullUrl = ((query != null) && (!query.equals(""))) ? new StringBuilder(String.valueOf(url)).append("?").append(query).toString() : url;
      o client = new o();
      a.a.a.b.c.a_2 request = new a.a.a.b.c.a_2(fullUrl);
      // Socket timeout in milliseconds: 20 seconds.
      request.i().a("http.socket.timeout", Integer.valueOf(20000));
      try
      {
        client.a(request);
        return request.p();
      }
      catch (Exception exception)
      {
        throw new Exception(exception);
      }
      finally
      {
        // Runs on success and on failure alike.
        request.q();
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
