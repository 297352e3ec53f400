/*
 * Queues crash reports onto one background thread and formats them for upload. getInstance builds
 * the singleton, which starts the err_report HandlerThread. It then immediately posts a
 * CrashReportSender with an empty trace, so crash info stored by earlier runs gets sent. report
 * later posts one sender per new trace, and buildReport is the formatting step those senders call.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.garsavio.GarsavioYunqi.BuildInfo;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReporter {
	private static Handler handler = null;
	private static CrashReporter instance = null;

	private CrashReporter(Context context) {
		HandlerThread handlerThread = new HandlerThread("err_report");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		handler.post(new CrashReportSender(context, ""));
	}

	public static CrashReporter getInstance(Context context) {
		if (instance == null) {
			instance = new CrashReporter(context);
		}
		return instance;
	}

	/**
	 * handler is only assigned in the constructor, so getInstance must have run before this is
	 * called; otherwise the post throws a NullPointerException.
	 */
	public static void report(Context context, String crashInfo) {
		handler.post(new CrashReportSender(context,crashInfo));
	}
	static String buildReport(Context context, String reportJson,
			String stackStraces) {
		ArrayList<String> stackTraceList = new ArrayList<String>();
		// reportJson is read as a JSON array of trace strings. Null or malformed input is
		// swallowed and adds nothing, and empty entries are skipped. Example: reportJson ["a",""]
		// with stackStraces "b" gives the list a, b, and so a two-element result array.
		try {
			JSONArray localJSONArray = new JSONArray(reportJson);
			for (int i = 0; i < localJSONArray.length(); i++) {
				if (TextUtils.isEmpty(localJSONArray.getString(i)))
					continue;
				stackTraceList.add(localJSONArray.getString(i));
			}
		} catch (Exception exception) {

		}
		
		if (!TextUtils.isEmpty(stackStraces)) {
			stackTraceList.add(stackStraces);
		}
		
		// Returning null here lets the sender skip the upload when there is nothing to report.
		if (stackTraceList.size() == 0) {
			return null;
		}
		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
		String vendor = "ziyou";
		// The first line of the vendor.txt asset overrides the default vendor. A missing asset or
		// a blank first line keeps the default.
		try {
			InputStream is = context.getAssets().open("vendor.txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String vendorName = br.readLine();
			if (!TextUtils.isEmpty(vendorName)) {
				vendor = vendorName;
			}
		} catch (IOException e) {
			
		}
		String version = BuildInfo.getVersionName();
		String imei = deviceInfo.getDeviceId();
		String deviceId = deviceInfo.getDeviceId();
		String mac = deviceInfo.getMac();
		String secureId = deviceInfo.getSecureId();
		String installId = deviceInfo.getInstallId();
		String phoneNumber = deviceInfo.getPhoneNumber();
		String phoneType = new StringBuilder(String.valueOf(Build.MODEL))
				.append("_by_").append(Build.MANUFACTURER).toString();

		JSONArray jsonArray = new JSONArray();
		// Each trace gets its own object carrying the same device fields. An object that fails a
		// put is dropped rather than failing the whole report.
		for (String stackTrace : stackTraceList) {

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("platform", "android");
				jsonObject.put("systemVer", Build.VERSION.RELEASE);
				jsonObject.put("version", version);
				jsonObject.put("imei", imei);
				jsonObject.put("device_id", deviceId);
				jsonObject.put("mac", mac);
				jsonObject.put("secureId", secureId);
				jsonObject.put("installId", installId);
				jsonObject.put("phoneNumber", phoneNumber);
				jsonObject.put("phoneType", phoneType);
				jsonObject.put("vendor", vendor);
				jsonObject.put("screenResolution",
						deviceInfo.getScreenResolution());
				jsonObject.put("time", new SimpleDateFormat (
								"yyyy年MM月dd日HH时mm分ss秒E").format(new Date()));
				jsonObject.put("statcktrace", stackTrace);
				jsonArray.put(jsonObject);
			} catch (JSONException e) {

			}
		}
		return jsonArray.toString();
	}

}
