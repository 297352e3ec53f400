/*
 * Fetches the subscription alert for this device with a GET request and turns the JSON reply into
 * a PushAlert wrapped in a Response. getPath builds the URL from the device ID that DeviceInfo
 * holds for the request's context, and parseResponse fills the alert field by field.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;

/**
 * 获取订阅提醒消息接口
 */
public final class AlertPushRequest extends Request {
	/**
	 * 初始化AlertPushRequest请求
	 */
	public AlertPushRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		PushAlert alert = new PushAlert();
		try {
			JSONObject obj = new JSONObject(jsonText);
			// content is required: if it is absent the JSONException skips every later field, yet
			// the partly filled alert is still returned.
			alert.content = obj.getString("content");
			if (obj.has("title"))
				alert.title = obj.getString("title");
			else
				alert.title = "订阅提醒";
			
			if (obj.has("push_type")) {
				alert.pushType = obj.getString("push_type");
				// Only NEWS, HEALTH_INFO and SHORT_NEWS read a target ID, each from its own key;
				// any other type leaves targetId at 0.
				if (alert.pushType.equals("NEWS"))
					alert.targetId = obj.getInt("news_id");
				else if (alert.pushType.equals("HEALTH_INFO"))
					alert.targetId = obj.getInt("health_id");
				else if (alert.pushType.equals("SHORT_NEWS"))
					alert.targetId = obj.getInt("info_channel_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(alert);
	}
	
	@Override
	public final String getPath() {
		String deviceId = DeviceInfo.getInstance(this.context).getDeviceId();
		return String.format("/api/alert/android_push/?deviceId=%s", deviceId);
	}
}
