/*
 * Fetches one channel's header and its short news with a GET request and combines both into a
 * ChannelShortNews. parseResponse reads the info_channel object first so that its image can serve
 * as the fallback picture for each short news item, then reads short_news_list. Both sections are
 * optional: a missing one leaves channelInfo or shortNewsList null.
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
 * 头条快讯列表接口
 */
public final class InfoChannelShortNewsRequest extends Request {
	private int channelId;
	
	public InfoChannelShortNewsRequest(int channelId, RequestCallback callback) {
		super(callback);
		this.channelId = channelId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		// This object is returned even after a parse error, holding whatever had been filled in up
		// to that point.
		ChannelShortNews channelShortNews = new ChannelShortNews();
		try {
			JSONObject rootObject = new JSONObject(jsonText);
			if (rootObject.has("info_channel")) {
				channelShortNews.channelInfo = new ChannelDetail();
				JSONObject channelObject = rootObject.getJSONObject("info_channel");
				
				// A missing image becomes the empty string rather than null, so the fallback for
				// news items below is not null when the header exists.
				if (channelObject.has("info_channel_image"))
					channelShortNews.channelInfo.image = channelObject.getString("info_channel_image");
				else
					channelShortNews.channelInfo.image = "";
				
				if (channelObject.has("info_channel_sub_type"))
					channelShortNews.channelInfo.subType = channelObject.getString("info_channel_sub_type");
				
				if (channelObject.has("is_subscribe"))
					channelShortNews.channelInfo.isSubscribe = channelObject.getBoolean("is_subscribe");
				
				if (channelObject.has("info_channel_type"))
					channelShortNews.channelInfo.type = channelObject.getString("info_channel_type");
				
				if (channelObject.has("info_channel_id"))
					channelShortNews.channelInfo.id = channelObject.getInt("info_channel_id");
				
				if (channelObject.has("info_channel_digest"))
					channelShortNews.channelInfo.digest = channelObject.getString("info_channel_digest");
				
				if (channelObject.has("info_channel_name"))
					channelShortNews.channelInfo.name = channelObject.getString("info_channel_name");
				
				// subscribe_num defaults to 0 when absent.
				if (channelObject.has("subscribe_num"))
					channelShortNews.channelInfo.subscribeNum = channelObject.getInt("subscribe_num");
				else
					channelShortNews.channelInfo.subscribeNum = 0;
			}
			
			if (rootObject.has("short_news_list")) {
				channelShortNews.shortNewsList = new ArrayList<ShortNews>();
				JSONArray shortNewsArray = rootObject.getJSONArray("short_news_list");
				for (int i = 0, size = shortNewsArray.length(); i < size; i ++) {
					JSONObject newsObject = shortNewsArray.getJSONObject(i);
					ShortNews shortNews = new ShortNews();
					
					if (newsObject.has("content"))
						shortNews.content = newsObject.getString("content");
					
					if (newsObject.has("id"))
						shortNews.id = newsObject.getInt("id");
					
					// Without a digest the item reuses its content, which is itself null if
					// content was also missing.
					if (newsObject.has("digest"))
						shortNews.digest = newsObject.getString("digest");
					else
						shortNews.digest = shortNews.content;
					
					if (newsObject.has("raw_content"))
						shortNews.rawContent = newsObject.getString("raw_content");
					
					// Image precedence: the item's own info_channel_image, else the channel header
					// image, else the empty string when there was no header.
					if (newsObject.has("info_channel_image"))
						shortNews.imageUrl = newsObject.getString("info_channel_image");
					else
						shortNews.imageUrl = channelShortNews.channelInfo != null ? channelShortNews.channelInfo.image : "";
					
					channelShortNews.shortNewsList.add(shortNews);
				}
			}
		} catch (JSONException e) { }
		
		return new Response(channelShortNews);
	}

	@Override
	public final String getPath() {
		return String.format("/api/info_channel/%d/short_news/", this.channelId);
	}
}
