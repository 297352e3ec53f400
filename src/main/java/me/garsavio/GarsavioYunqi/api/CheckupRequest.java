/*
 * Fetches one checkup record by id with a GET request and builds a DiseaseInfo from the JSON
 * object reply.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;


import me.garsavio.GarsavioYunqi.cache.DiseaseInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class CheckupRequest extends Request {
	private String checkupId;

	public CheckupRequest(String checkupId, RequestCallback callback) {
		super(callback);
		this.checkupId = checkupId;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		Response response = null;
		// If the body is not a JSON object, or any other JSONException arises while building the
		// DiseaseInfo, the trace is printed and null is returned rather than a Response.
		try {
			JSONObject jsonObject = new JSONObject(content);
			response = new Response(DiseaseInfo.fromJson(jsonObject));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public final String getPath() {
		// For id "42" the path is /api/checkup/42/.
		return String.format("/api/checkup/%s/", checkupId);
	}
	
}
