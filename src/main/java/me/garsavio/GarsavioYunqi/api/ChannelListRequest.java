/*
 * Fetches the list of info channels for this device with a GET request and turns the JSON array
 * reply into a list of InfoChannel objects wrapped in a Response.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class ChannelListRequest extends Request {
	
	public ChannelListRequest(RequestCallback callback) {
		super(callback);
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		List channels = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				InfoChannel channel = new InfoChannel();
				channel.id = object.getInt("id");
				channel.name = object.getString("name");
				channel.newsTitle = object.getString("news_title");
				channel.image = object.getString("image");
				channel.subscribed = object.getBoolean("is_sub");
				channel.type = object.getString("channel_type");
				// subscribe_num is optional and counts as 0 when absent.
				if (object.has("subscribe_num")) {
					channel.subscribeNum = object.getInt("subscribe_num");
				} else {
					channel.subscribeNum = 0;
				}
				channels.add(channel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			channels = null;
		}
		return channels == null ? null : new Response(channels);
	}

	@Override
	public final String getPath() {
		return String.format("/api/info_channel/list/?platform=android&device_id=%s", DeviceInfo.getInstance(context).getDeviceId());
	}
}
