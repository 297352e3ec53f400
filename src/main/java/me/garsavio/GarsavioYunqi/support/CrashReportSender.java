/*
 * Runnable that uploads crash reports. It combines the crash info kept in PreferenceStore with the
 * stack trace it was built with. CrashReporter.buildReport turns both into one JSON array string,
 * which is POSTed as the form field crash_info. CrashReporter posts this on its background handler
 * thread, so the blocking network call stays off the caller's thread.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.HttpUtils;
import me.garsavio.GarsavioYunqi.api.CrashReportRequest;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

final class CrashReportSender implements Runnable {
	private String stackTrace = null;
	private Context context = null;

	public CrashReportSender(Context paramContext, String paramString) {
		this.stackTrace = paramString;
		this.context = paramContext;
	}
	@Override
	public final void run() {
		String crashInfo = PreferenceStore.getInstance(this.context).getCrashInfo();
		// Nothing is sent when both sources are empty. An empty stackTrace with stored crash info
		// still sends the stored entries.
		if ((!TextUtils.isEmpty(crashInfo)) || (!TextUtils.isEmpty(stackTrace))) {
			String crashJsonData = CrashReporter.buildReport(this.context, crashInfo, stackTrace);
			if (!TextUtils.isEmpty(crashJsonData)) {
				try {
					HttpClient httpClient = HttpUtils.createClient(true);
					HttpUtils.setTimeout(httpClient, 15000);
					String crashReportUrl = new CrashReportRequest(stackTrace).getUrl();
					HttpPost httpPost = new HttpPost(crashReportUrl);
					httpPost.addHeader("Accept-Encoding", "gzip");
					List localLinkedList = new LinkedList();
					localLinkedList.add(new BasicNameValuePair("crash_info", crashJsonData));
					httpPost.setEntity(new UrlEncodedFormEntity(localLinkedList, "UTF-8"));
					// Only a 200 status leads to addCrashInfo with an empty string. Other
					// statuses, and any exception swallowed below, leave the stored info untouched
					// by this run.
					if (httpClient.execute(httpPost).getStatusLine().getStatusCode() == 200) {
						PreferenceStore.getInstance(this.context).addCrashInfo("");
					}
				} catch (Exception localException) {
				}
			}
		}
	}
}
