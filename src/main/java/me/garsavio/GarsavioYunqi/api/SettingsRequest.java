/*
 * GETs the settings path and copies three required string keys into a SettingsResponse. getString
 * throws on any missing key, which sets the result to null before it is wrapped.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Fetches the logged-in account's session settings: cookie, display name and pass. A body
 * without them gives a Response holding null.
 */
public final class SettingsRequest extends Request {
	public SettingsRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		SettingsResponse settings = new SettingsResponse();
		try {
			JSONObject json = new JSONObject(content);
			// All three keys are required. They are read in this order, and one missing key also
			// throws away the fields already read.
			settings.cookie = json.getString("cookie");
			settings.displayName = json.getString("display_name");
			settings.pass = json.getString("pass");
		} catch (JSONException e) {
			e.printStackTrace();
			settings = null;
		}
		return new Response(settings);
	}

	@Override
	public final String getPath() {
		return "/api/accounts/settings/";
	}
}
