/*
 * GETs "/api/drug/{id}/" with a string id and builds a DrugInfo through DrugInfo.fromJson. That
 * object, or null, becomes the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.DrugInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Fetches one drug's explanation (name, alias, effect) for the explanation popup. A body that is
 * not a JSON object, or that DrugInfo.fromJson rejects, gives a Response holding null.
 */
public final class DrugDetailRequest extends Request {
	/**
	 * Put into the path verbatim and not URL-encoded, so "x9" gives "/api/drug/x9/".
	 */
	private String drugId;

	public DrugDetailRequest(String drugId, RequestCallback callback) {
		super(callback);
		this.drugId = drugId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Stays null when the JSONObject constructor or fromJson throws JSONException; the
		// exception is printed and swallowed.
		DrugInfo result = null;
		try {
			result = DrugInfo.fromJson(new JSONObject(content));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		return String.format("/api/drug/%s/", this.drugId);
	}
}
