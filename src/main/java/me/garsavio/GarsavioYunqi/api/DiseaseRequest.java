/*
 * GETs "/api/disease/{id}/" with a string id and builds a DiseaseDetail from the JSON object
 * through DiseaseDetail.fromJson. That object, or null, is the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.DiseaseDetail;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Fetches one disease's explanation (name, alias, intro) for the explanation popup. A body that is
 * not a JSON object, or that DiseaseDetail.fromJson rejects, gives a Response holding null.
 */
public final class DiseaseRequest extends Request {
	/**
	 * Inserted into the path verbatim, so "abc" gives "/api/disease/abc/".
	 */
	private String diseaseId;

	public DiseaseRequest(String diseaseId, RequestCallback callback) {
		super(callback);
		this.diseaseId = diseaseId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Stays null when the JSONObject constructor or fromJson throws JSONException, which is
		// printed and not passed on.
		DiseaseDetail result = null;
		try {
			result = DiseaseDetail.fromJson(new JSONObject(content));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		return String.format("/api/disease/%s/", this.diseaseId);
	}
}
