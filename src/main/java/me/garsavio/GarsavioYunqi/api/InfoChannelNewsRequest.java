/*
 * Pages through one channel's news with a GET request: the constructor stores the channel and
 * start offset, getPath adds them with a fixed page size, and parseResponse maps each array
 * element to a NewsItem.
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

/**
 * 频道新闻接口
 */
public final class InfoChannelNewsRequest extends Request {
	private int channelId;
	private int startNum;
	private int count;

	/**
	 * 初始化InfoChannelNewsRequest请求
	 */
	public InfoChannelNewsRequest(int channelId, int startNum, RequestCallback callback) {
		super(callback);
		this.channelId = channelId;
		this.startNum = startNum;
		// Every page asks for 11 items; no constructor lets callers change it.
		this.count = 11;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		ArrayList<NewsItem> itemList = new ArrayList<NewsItem>();
		
		try {
			JSONArray root = new JSONArray(jsonText);
			for (int i = 0, size = root.length(); i < size; i ++) {
				JSONObject obj = root.getJSONObject(i);
				NewsItem item = new NewsItem();
				item.newsId = obj.getInt("news_id");
				item.title = obj.getString("title");
				item.image = obj.getString("image");
				item.miniImage = obj.getString("mini_img");
				item.doctorId = obj.getString("doctor_id");
				item.date = obj.getString("date");
				itemList.add(item);
			}
		} catch (JSONException e) {}
		
		return new Response(itemList);
	}

	@Override
	public final String getPath() {
		return String.format("/api/info_channel/%d/news/?start_num=%d&count=%d", 
				this.channelId, this.startNum, this.count);
	}
}
