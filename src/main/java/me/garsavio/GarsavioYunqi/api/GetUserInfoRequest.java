/*
 * GETs this device's push settings, keyed by the device id from DeviceInfo, and reads three
 * booleans into a NotificationSettings that becomes the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Reads this device's push switches (doctor replies, news, short news), the same three that
 * UserPushInfoRequest sets. A body without them gives a Response holding null.
 */
public final class GetUserInfoRequest extends Request {
	public GetUserInfoRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// All three keys must be present and boolean. One missing or unreadable value discards the
		// whole object, so callers get either every switch or null.
		NotificationSettings settings = new NotificationSettings();
		try {
			JSONObject json = new JSONObject(content);
			settings.docPushEnabled = json.getBoolean("doctor_push");
			settings.newsPushEnabled = json.getBoolean("news_push");
			settings.shortNewsPushEnabled = json.getBoolean("short_news_push");
		} catch (JSONException e) {
			e.printStackTrace();
			settings = null;
		}
		return new Response(settings);
	}

	@Override
	public final String getPath() {
		// The query parameter here is device_id, whereas DialogCancelListener sends deviceId.
		return String.format("/api/user_push_info/?platform=android&device_id=%s",
				DeviceInfo.getInstance(this.context).getDeviceId());
	}
}
