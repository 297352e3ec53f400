/*
 * Pages through problems with a GET request using startNum and limit, turning each array element
 * into an AssessOrder via AssessOrder.fromJson.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLDecoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.chat.AssessOrder;

/**
 * 问题列表接口
 */
public final class ProblemListRequest2 extends Request {
	private int startNum;
	private int limit;
	
	public ProblemListRequest2(int startNum, int limit, RequestCallback callback) {
		super(callback);
		this.startNum = startNum;
		this.limit = limit;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		LinkedList<AssessOrder> list = new LinkedList<AssessOrder>();
		
		try {
			JSONArray root = new JSONArray(jsonText);
			for (int i = 0, size = root.length(); i < size; i ++)
			{
				JSONObject obj = root.getJSONObject(i);
				AssessOrder problem = AssessOrder.fromJson(obj);
				// Titles arrive URL-encoded twice, so they are decoded twice; if decoding fails,
				// including when problem is null, the title is left as it is.
				try {
					// 标题经过两次URL编码
					String decodeTitle = URLDecoder.decode(URLDecoder.decode(problem.getTitle()));
					problem.setTitle(decodeTitle);
				} catch (Exception e) {}
				
				// Null results from fromJson are skipped rather than added.
				if (problem != null)
					list.add(problem);
			}
		} catch (JSONException e) {}
		
		return new Response(list);
	}
	
	@Override
	public final String getPath() {
		return String.format("/api/problem/?start_num=%d&limit=%d", startNum, limit);
	}
}
