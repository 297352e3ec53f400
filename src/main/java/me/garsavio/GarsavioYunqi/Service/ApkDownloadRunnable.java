/*
 * Downloads a file on a worker thread and reports progress and outcome only by posting messages to
 * the service's handler. Each pass of the loop requests a URL. A 3xx response follows Location. A
 * 2xx response streams the body into a temp file, either appending after a partial download or
 * rewriting it. Size, validators, file path and URL are saved on the service so that a later run
 * for the same URL can resume with Range and If-Range.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.garsavio.GarsavioYunqi.FileLogger;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.download.HttpUtils;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

final class ApkDownloadRunnable
  implements Runnable
{
  /**
   * Shared state read and written here includes the service's handler, retryDelay, totalSize,
   * downloadTasks and the saved file path and URL.
   */
  final APKDownloadService service;

  ApkDownloadRunnable(APKDownloadService service)
  {
    this.service = service;
  }

  @Override
  public final void run()
  {
    // Set only when the read loop reaches end of stream without an exception; it picks between the
    // 1074 success message and the 165 failure message.
    boolean completed = false;
    // Progress message 2162 with 0 resets the reported progress before any wait.
    this.service.handler.sendMessage(this.service.handler.obtainMessage(2162, new Integer(0)));
    // retryDelay is in seconds, since it is multiplied by 1000 for sleep. It is reset to zero once
    // a 2xx response arrives.
    if (this.service.retryDelay > 0)
    {
      try
      {
        Thread.sleep(1000 * this.service.retryDelay);
      }
      catch (InterruptedException e)
      {
        // An interrupt only cuts the wait short; the download still proceeds.
        e.printStackTrace();
      }
    }
    HttpClient client = HttpUtils.createClient(false);
    HttpUtils.setTimeout(client, 30000);
    String url = ApiConfig.serverHost("http://apk.example") + "/download/app/latest/";
    // redirectCount bounds Location hops. resumeOffset is the byte count already on disk and is
    // added to every progress report.
    int redirectCount = 0;
    int resumeOffset = 0;
    while (true)
    {
      HttpGet request = new HttpGet(url);
      // Continue a partial download of the same URL
      if (url.equals(this.service.getFileUrl()))
      {
        // Example: a 4096-byte temp file sends Range bytes=4096- and sets resumeOffset to 4096, so
        // progress reports start at 4096 rather than 0.
        File file = new File(this.service.getTempFilePath());
        request.setHeader("Range", "bytes=" + file.length() + "-");
        resumeOffset = (int)file.length();
      }
      // downloadTasks maps a URL to its saved validators. With If-Range the server honours the
      // Range only if the resource still matches; otherwise it answers 200 with the full body.
      ResumeValidators validators = (ResumeValidators)this.service.downloadTasks.get(url);
      if (validators != null)
      {
        String etag = validators.etag;
        String lastModified = validators.lastModified;
        if (!TextUtils.isEmpty(etag))
          request.setHeader("If-Range", etag);
        if (!TextUtils.isEmpty(lastModified))
          request.setHeader("If-Range", lastModified);
      }
      HttpResponse response;
      try
      {
        // Expired pooled connections are closed before every request, including each redirect hop.
        client.getConnectionManager().closeExpiredConnections();
        response = client.execute(request);
      }
      catch (IOException e)
      {
        new StringBuilder("ExecutionError: ").append(e.toString()).toString();
        FileLogger.close();
        // A failed execution is reported as 1057 with code 162, and the run ends without retrying.
        this.service.handler.sendMessage(this.service.handler.obtainMessage(1057, new Integer(162)));
        request.abort();
        return;
      }
      StatusLine statusLine = response.getStatusLine();
      int statusCode = statusLine.getStatusCode();
      // Any status outside 200 to 399 ends the run with code 163.
      if ((statusCode < 200) || (statusCode >= 400))
      {
        new StringBuilder("StatusCode: ").append(statusLine.getStatusCode()).toString();
        FileLogger.close();
        this.service.handler.sendMessage(this.service.handler.obtainMessage(1057, new Integer(163)));
        return;
      }
      // Codes of 400 and above have already returned, so this branch handles 2xx, and 3xx falls
      // through to the redirect handling below.
      if ((statusCode < 300) || (statusCode >= 400))
      {
        // Validators are stored under the URL that produced them, so a later request for that URL
        // can send If-Range.
        Header[] etagHeaders = response.getHeaders("ETag");
        if (etagHeaders.length > 0)
          this.service.saveEtag(etagHeaders[0].getValue(), url);
        Header[] lastModifiedHeaders = response.getHeaders("Last-Modified");
        if (lastModifiedHeaders.length > 0)
          this.service.saveLastModified(lastModifiedHeaders[0].getValue(), url);
        this.service.retryDelay = 0;
        // For 206, totalSize is the full resource size after the slash in Content-Range, not the
        // length of this partial body.
        if (statusCode == 206)
        {
          Header[] rangeHeaders = response.getHeaders("Content-Range");
          if (rangeHeaders.length > 0)
          {
            try
            {
              String range = rangeHeaders[0].getValue();
              // Example: "bytes 4096-9999/10000" gives totalSize 10000; a "*" after the slash
              // fails to parse and gives -1.
              int slashIndex = range.indexOf("/");
              if (slashIndex == -1)
                this.service.totalSize = -1;
              else
                this.service.totalSize = Integer.parseInt(range.substring(slashIndex + 1));
            }
            catch (NumberFormatException e)
            {
              this.service.totalSize = -1;
            }
          }
        }
        else
        {
          // A full response uses Content-Length as the whole file size; a value that cannot be
          // parsed gives -1.
          Header[] lengthHeaders = response.getHeaders("Content-Length");
          if (lengthHeaders.length > 0)
          {
            try
            {
              this.service.totalSize = Integer.parseInt(lengthHeaders[0].getValue());
            }
            catch (NumberFormatException e)
            {
              this.service.totalSize = -1;
            }
          }
        }
        // If the temp path saved for an earlier URL differs from this URL's temp path, the old
        // partial file is deleted.
        String filePath = APKDownloadService.buildTempDownloadPath(url);
        String tempFilePath = this.service.getTempFilePath();
        if ((!TextUtils.isEmpty(tempFilePath)) && (!tempFilePath.equals(filePath)))
          new File(tempFilePath).delete();
        // The path and URL are saved before writing, so a later run recognises this URL and
        // resumes from its temp file.
        this.service.saveFilePath(APKDownloadService.buildDownloadPath(url));
        this.service.saveFileUrl(url);
        FileOutputStream stream;
        try
        {
          // Append only for 206. A 200 carries the whole body, so the file is truncated and
          // rewritten from the start.
          if (statusCode == 206)
            stream = new FileOutputStream(filePath, true);
          else
            stream = new FileOutputStream(filePath, false);
        }
        catch (FileNotFoundException e)
        {
          e.printStackTrace();
          // A temp file that cannot be opened ends the run with code 161.
          this.service.handler.sendMessage(this.service.handler.obtainMessage(1057, new Integer(161)));
          stream = null;
          return;
        }
        this.service.handler.sendMessage(this.service.handler.obtainMessage(2162, new Integer(0)));
        // Reads in 10240-byte chunks and posts cumulative progress after each write. Example:
        // offset 4096 plus 20480 bytes received reports 24576.
        byte[] buffer = new byte[10240];
        try
        {
          InputStream content = response.getEntity().getContent();
          int received = 0;
          while (true)
          {
            int read = content.read(buffer);
            if (read < 0)
              break;
            received += read;
            stream.write(buffer, 0, read);
            this.service.handler.sendMessage(this.service.handler.obtainMessage(2162, new Integer(resumeOffset + received)));
          }
          completed = true;
        }
        catch (IllegalStateException e)
        {
          e.printStackTrace();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        finally
        {
          if (stream != null)
          {
            try
            {
              stream.close();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          }
        }
        if (completed)
        {
          // Success, 1074 with the temp path, needs the file on disk to be exactly totalSize bytes
          // with totalSize positive. An unknown size of -1 or a short file reports 165.
          if ((new File(filePath).length() == this.service.totalSize) && (this.service.totalSize > 0))
            this.service.handler.sendMessage(this.service.handler.obtainMessage(1074, filePath));
          else
            this.service.handler.sendMessage(this.service.handler.obtainMessage(1057, Integer.valueOf(165)));
        }
        else
        {
          this.service.handler.sendMessage(this.service.handler.obtainMessage(1057, Integer.valueOf(165)));
        }
        return;
      }
      // Redirect: remember validators and follow Location, at most 20 times
      Header[] etagHeaders = response.getHeaders("ETag");
      if (etagHeaders.length > 0)
        this.service.saveEtag(etagHeaders[0].getValue(), url);
      Header[] lastModifiedHeaders = response.getHeaders("Last-Modified");
      if (lastModifiedHeaders.length > 0)
        this.service.saveLastModified(lastModifiedHeaders[0].getValue(), url);
      Header[] locationHeaders = response.getHeaders("Location");
      // A 3xx without Location cannot be followed and ends with code 164.
      if (locationHeaders.length == 0)
      {
        this.service.handler.sendMessage(this.service.handler.obtainMessage(1057, new Integer(164)));
        return;
      }
      redirectCount++;
      // Up to 20 hops are followed; the 21st makes redirectCount 21 and stops with 164.
      if (redirectCount > 20)
      {
        this.service.handler.sendMessage(this.service.handler.obtainMessage(1057, new Integer(164)));
        return;
      }
      // The next pass requests this Location and resumes from the temp file if it equals the saved
      // file URL.
      url = locationHeaders[0].getValue();
    }
  }
}
