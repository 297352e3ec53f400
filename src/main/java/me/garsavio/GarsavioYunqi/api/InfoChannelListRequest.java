/*
 * Lists every information channel for this device with a GET request; getPath takes the device ID
 * from DeviceInfo for the request's context and fixes the platform to android. parseResponse turns
 * the JSON array into InfoChannel objects in server order.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;

/**
 * 根据设备ID获取所有频道信息
 */
public final class InfoChannelListRequest extends Request {
	/**
	 * 初始化InfoChannelListRequest请求
	 */
	public InfoChannelListRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		ArrayList<InfoChannel> list = new ArrayList<InfoChannel>();
		
		try {
			JSONArray root = new JSONArray(jsonText);
			for (int i = 0; i < root.length(); i ++) {
				JSONObject obj = root.getJSONObject(i);
				InfoChannel info = new InfoChannel();
				info.id = obj.getInt("id");
				info.name = obj.getString("name");
				info.newsTitle = obj.getString("news_title");
				info.image = obj.getString("image");
				// is_sub, has_new and recommend must be present and readable as booleans;
				// otherwise the JSONException discards the whole list.
				info.subscribed = obj.getBoolean("is_sub");
				info.hasNew = obj.getBoolean("has_new");
				info.recommend = obj.getBoolean("recommend");
				
				// channel_type is optional and leaves type unset when missing.
				if (obj.has("channel_type"))
					info.type = obj.getString("channel_type");
				
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		
		// On a parse error the method returns null itself, not a Response; an empty array still
		// yields a Response with an empty list.
		return list == null ? null : new Response(list);
	}

	@Override
	public final String getPath() {
		String deviceId = DeviceInfo.getInstance(this.context).getDeviceId();
		return String.format("/api/info_channel/list/user/?platform=android&device_id=%s", deviceId);
	}
}
