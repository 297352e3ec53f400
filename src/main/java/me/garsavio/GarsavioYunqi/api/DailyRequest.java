/*
 * Builds the GET for "/api/daily/" and turns its body into a DailyData, which the Response carries
 * to the callback given at construction.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Fetches the data refreshed once a day (account, token, survey, latest version, clinic list and
 * texts). A body that is not a JSON object gives a Response holding null.
 */
public final class DailyRequest extends Request {
	public DailyRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Starts as null, so any JSONException thrown in the try, by the JSONObject constructor or
		// by DailyData.fromJson, leaves the Response holding null; the exception is only printed.
		DailyData data = null;
		try {
			data = DailyData.fromJson(new JSONObject(content));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(data);
	}

	@Override
	public final String getPath() {
		return "/api/daily/";
	}
}
