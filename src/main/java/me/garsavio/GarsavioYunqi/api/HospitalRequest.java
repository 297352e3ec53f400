/*
 * Loads one hospital by ID with a GET request and converts the whole JSON object into a
 * CollectItem through CollectItem.fromJson.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectItem;

/**
 * 医院信息接口
 */
public final class HospitalRequest extends Request {
	/**
	 * 医院ID
	 */
	private String hospitalId;
	
	/**
	 * 初始化HospitalRequest请求
	 * @param hospitalId 医院ID
	 * @param callback 回调
	 */
	public HospitalRequest(String hospitalId, RequestCallback callback) {
		super(callback);
		this.hospitalId = hospitalId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		// A parse failure leaves response null, so the method returns no Response at all rather
		// than one wrapping null.
		Response response = null;
		
		try {
			JSONObject root = new JSONObject(jsonText);
			CollectItem item = CollectItem.fromJson(root);
			response = new Response(item);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}


	@Override
	public final String getPath() {
		// The ID goes into the path unencoded, and the query asks for coord=baidu.
		return String.format("/api/hospital/%s/?coord=baidu", this.hospitalId);
	}
}
