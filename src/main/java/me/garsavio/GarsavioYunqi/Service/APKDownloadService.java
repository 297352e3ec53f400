/*
 * Downloads an update APK on a background thread, remembering per-URL resume validators (ETag and
 * Last-Modified) in the "apk_download_pref" preferences as a JSON array. onStartCommand passes the
 * "ver" extra to checkVersion. checkVersion compares it with the stored version: it either reuses
 * the saved file or wipes old files and state, then starts an ApkDownloadRunnable. The static
 * isDownloading flag keeps a second download from starting while one is running. DownloadHandler
 * reads and writes the package-private fields below directly to show notifications, retry, and
 * stop the service.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.garsavio.GarsavioYunqi.update.AppUpdater;
import me.garsavio.YunqiApp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新下载Service
 */
public class APKDownloadService extends Service {
	/**
	 * Set before the download thread starts and cleared in onDestroy and by DownloadHandler before
	 * a retry; while true, checkVersion posts 42802 with no exception, so the handler stops the
	 * service without a toast.
	 */
	public static boolean isDownloading = false;
	
	SharedPreferences prefs;
	
	
	/**
	 * Divisor in DownloadHandler's percentage; while it is still -1 that percentage comes out
	 * negative.
	 */
	int totalSize = -1;
	/**
	 * Both retry fields are changed only by DownloadHandler on message 1057: retryCount limits one
	 * group of error codes, and retryDelay doubles from 10 up to a cap of 100 for the other.
	 */
	int retryCount = 0;
	int retryDelay = 0;
	Handler handler = new DownloadHandler(this);
	
	/**
	 * Keys are URL strings and values are ResumeValidators; saveTasks rewrites the whole map to
	 * the "json" preference after every change.
	 */
	HashMap downloadTasks = new HashMap(); //下载链接，然后是断点续传保存下来的Last-Modified或者ETag的值
	
	/**
	 * A null notificationView tells DownloadHandler that no progress notification has been built
	 * yet, so its first progress message creates one.
	 */
	RemoteViews notificationView = null;
	int progress = 0;
	Notification notification = null;
	long lastNotifyTime;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// On first run the "[]" default gives an empty map. A JSONException stops the loop, so
		// entries read before the bad one are kept and later ones are dropped.
		this.prefs = this.getSharedPreferences("apk_download_pref", Context.MODE_PRIVATE);
		String json = this.prefs.getString("json", "[]");
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); ++i) {
				JSONObject obj = array.getJSONObject(i);
				ResumeValidators val = new ResumeValidators();
				String url = obj.getString("url");
				val.etag = obj.getString("etag");
				val.lastModified = obj.getString("last_modified");
				this.downloadTasks.put(url, val);
			}
		} catch(JSONException ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		isDownloading = false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// a sticky restart delivers a null intent
		if (intent != null) {
			// Without extras the start does nothing, but START_STICKY still keeps the service
			// alive.
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String remoteVer = bundle.getString("ver");
				checkVersion(remoteVer);
			}
		}
		return START_STICKY;
	}
	
	/**
	 * Returns "" when no file path has been saved yet.
	 */
	final String getFilePath() {
		return this.prefs.getString("file", "");
	}
	
	/**
	 * Appends ".tmp" to the saved final path, which gives the name of the partial download beside
	 * it.
	 */
	final String getTempFilePath() {
		return this.prefs.getString("file", "") + ".tmp";
	}

	/**
	 * vc is 0 for the same version, 1 when AppUpdater says the remote one is newer, -1 otherwise.
	 * Same or older: if the final file exists, 1074 is posted with its path, so the completion
	 * notification shows without a download. Newer: the temp and final files are deleted and the
	 * path, URL and validators are cleared before downloading. Any case that does not return falls
	 * through to a fresh download.
	 */
	final void checkVersion(String remoteVer) {
		if (isDownloading) {
			handler.sendMessage(handler.obtainMessage(42802));
			return;
		}
		String lastVer = this.prefs.getString("version", "");
		int vc = remoteVer.equals(lastVer) ? 0 : AppUpdater.isNewer(remoteVer, lastVer) ? 1 : -1;
		if ( vc == 0) {
			String path = this.getFilePath();
			if (new File(path).exists()) {
				handler.sendMessage(handler.obtainMessage(1074, path));
				return;
			}
		} else if (vc > 0) {
			String temp_path = this.getTempFilePath();
			if (!TextUtils.isEmpty(temp_path)) {
				File f = new File(temp_path);
				if (f.exists()) {
					f.delete();
				}
			}
			String path = this.getFilePath();
			if (!TextUtils.isEmpty(path)) {
				File f = new File(path);
				if (f.exists()) {
					f.delete();
				}
			}
			
			// Runs after the deletions because both paths are read from these preferences; once
			// cleared, getFilePath returns "".
			this.saveFilePath("");
			this.saveFileUrl("");
			this.downloadTasks.clear();
			this.saveTasks();
			this.prefs.edit().putString("version", remoteVer).commit();
		} else {
			String path = this.getFilePath();
			if (new File(path).exists()) {
				handler.sendMessage(handler.obtainMessage(1074, path));
				return;
			}
		}
		
		// The flag is set before the thread starts, so a checkVersion call arriving in between is
		// rejected.
		isDownloading = true;
		Thread task = new Thread(new ApkDownloadRunnable(this));
		task.start();
	}
	
	/**
	 * Builds the target path from the last URL segment, adding ".apk" if missing; for example a
	 * URL ending in /dl/app becomes <external storage>/GarsavioDoctor/download/app.apk. The
	 * directory is created as a side effect.
	 */
	static String buildDownloadPath(String url) {
				
		String file_name = Uri.parse(url).getLastPathSegment();

		if (!file_name.endsWith(".apk"))
			file_name += ".apk";

		String root_path = Environment.getExternalStorageDirectory().getAbsolutePath();
		root_path += "/GarsavioDoctor/download/";
		new File(root_path).mkdirs();
		
		String filePath = root_path + file_name;
		return filePath;
	}
	
	static String buildTempDownloadPath(String url) {
		return buildDownloadPath(url) + ".tmp";
	}
	
	/**
	 * Serialises every entry and commits synchronously. If a put fails, the partly filled object
	 * is still appended.
	 */
	final void saveTasks() {
		JSONArray array = new JSONArray();
		for (Iterator iter = this.downloadTasks.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			String url = (String) entry.getKey();
			ResumeValidators val = (ResumeValidators) entry.getValue();
			JSONObject jso = new JSONObject();
			try {
				jso.put("url", url);
				jso.put("etag", val.etag);
				jso.put("last_modified", val.lastModified);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(jso);
		}
		
		String json = array.toString();
		this.prefs.edit().putString("json", json).commit();
	}
	
	/**
	 * Creates the entry for the URL on first use, overwrites only its ETag and persists the whole
	 * map; saveLastModified does the same for the other validator.
	 */
	final void saveEtag(String etag, String url) {
		ResumeValidators val = (ResumeValidators) this.downloadTasks.get(url);
		if (val == null) {
			val = new ResumeValidators();
			this.downloadTasks.put(url, val);
		}
		val.etag = etag;
		this.saveTasks();
	}
	
	final void saveLastModified(String lastModified, String url) {
		ResumeValidators val = (ResumeValidators) this.downloadTasks.get(url);
		if (val == null) {
			val = new ResumeValidators();
			this.downloadTasks.put(url, val);
		}
		val.lastModified = lastModified;
		this.saveTasks();
	}
	
	/**
	 * commit() writes synchronously, so checkVersion reads the new value right away.
	 */
	final void saveFilePath(String filePath)
	{
		this.prefs.edit().putString("file", filePath).commit();
	}
	
	final void saveFileUrl(String fileUrl)
	{
		this.prefs.edit().putString("fileUrl", fileUrl).commit();
	}
	
	final String getFileUrl() {
		return this.prefs.getString("fileUrl", "");
	}
}
