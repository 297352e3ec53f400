/*
 * Runs one long-poll request for pushed messages on its own thread and reports back through
 * FetchHandler. startWithDelay stores the wait and starts a thread that sleeps, sends a GET with a
 * 15-second connect timeout and a ten-minute read timeout, and reads the whole body. The listener
 * gets status 0 with the body, 1 for a non-2xx reply or most errors, or 2 for a read timeout.
 * Last-Modified is kept in a static field shared by every task, so each new request sends it back.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import me.garsavio.GarsavioYunqi.download.ApiConfig;

public final class PushFetchTask implements Runnable {
	HttpUriRequest request;
	PushResultListener listener;
	
	public static final int PUSH_POLL_INTERVAL = 5000; // 5秒 
	public static final int PUSH_STOP_INTERVAL = 300000; // 300秒 
	
	private int delay = PUSH_POLL_INTERVAL;
	/**
	 * Socket read timeout in ms; 600000 is ten minutes, and a reply slower than that ends as
	 * status 2.
	 */
	private int timeout = 600000;
	private String userId;
	private Handler handler;
	
	private static String lastModified = "";
	
	public PushFetchTask(String userId, PushResultListener listener) {
		// The handler binds to the Looper of the constructing thread, so the constructor must run
		// on a thread that has one; results are then handled there, not on the fetch thread.
		this.handler = new FetchHandler(this);
		this.userId = userId;
		this.listener = listener;
	}
	
	public final Thread startWithDelay(int delay) {
		this.delay = delay;
		Thread thread = new Thread(this);
		thread.setPriority(Thread.NORM_PRIORITY + 5);
		thread.start();
		return thread;
	}

	@Override
	public final void run() {
		PushLogger.getInstance();
		String waitMessage = "start waiting for " + this.delay + " ms";
		try {
			// An interrupted wait is only printed, and the request then goes out at once.
			Thread.sleep(this.delay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		PushLogger.getInstance();
		
		InputStream inputStream = null;
		String push_server = ApiConfig.serverHost("http://push.example:12580");
	    String push_url = "/push/";
		
		try {
			int timeout = this.timeout;
			HttpParams params = new BasicHttpParams();
		    HttpClientParams.setRedirecting(params, false);
		    HttpConnectionParams.setConnectionTimeout(params, 15000);
		    HttpConnectionParams.setSoTimeout(params, timeout);
		    HttpClient httpClient = new DefaultHttpClient(params);
		    // With userId u1 the URL is the serverHost result followed by /push/?userId=u1; the id
		    // is inserted as given, without encoding.
		    String url = String.format("%s%s?userId=%s", push_server, push_url, this.userId);
		    HttpGet httpGet = new HttpGet(url);
		    httpGet.addHeader("Cache-Control", "max-age=0");
		    httpGet.addHeader("If-None-Match", "0");
		    httpGet.addHeader("Connection", "keep-alive");
		    if(!TextUtils.isEmpty(PushFetchTask.lastModified)) {
		    	httpGet.addHeader("If-Modified-Since", PushFetchTask.lastModified);
		    }
		    
		    PushLogger.getInstance();
		    String urlMessage = "url: " + url;
            this.request = httpGet;
            HttpResponse response = httpClient.execute(this.request);
            StatusLine statusLine = response.getStatusLine();
            // Only 200 to 299 counts as success; a 304 or any other code, including redirects,
            // which are not followed, goes out as status 1.
            if (statusLine.getStatusCode() >= 200 && statusLine.getStatusCode() < 300) {
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                // The stream is unwrapped only when the server declares gzip; the finally block
                // then closes the wrapper, which also closes the entity stream.
                if(contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                	inputStream = new GZIPInputStream(inputStream);                	
                }
                
                Header lastModifiedHeader = response.getFirstHeader("Last-Modified");
                if(lastModifiedHeader != null) {
                	PushFetchTask.lastModified = lastModifiedHeader.getValue();
                }
                PushLogger.getInstance();
                String lastModifiedMessage = "Last-Modified: " + PushFetchTask.lastModified;
                
                StringBuilder sb = new StringBuilder();
                // Decoding uses the platform default charset, and readLine drops line breaks, so a
                // body of a, newline, b arrives as ab.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        inputStream));
                String s = null;
                while ((s = reader.readLine()) != null) {
                	sb.append(s);
                    PushLogger.getInstance();
                    String receivedMessage = "received: " + s;
                }
                
                this.handler.sendMessage(this.handler.obtainMessage(0, sb.toString()));
            } else {
            	this.handler.sendEmptyMessage(1);
            }
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(1);
		} catch(ConnectTimeoutException e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(1);
		} catch (Throwable t) {
			PushLogger.getInstance();
			String throwableMessage = "catched throwable: " + t.toString();
			t.printStackTrace();
			this.handler.sendEmptyMessage(1);
		} finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
