/*
 * GETs "/api/disease/{id}/detail/" and hands the JSON object to DiseaseInfo.fromJson. The parsed
 * DiseaseInfo, or null, becomes the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.model.DiseaseInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Fetches a disease's name and intro by its numeric id, for the explanation popup. A body that is
 * not a JSON object, or that DiseaseInfo.fromJson rejects, gives a Response holding null.
 */
public final class DiseaseDetailRequest extends Request {
	/**
	 * Numeric id formatted with %d, so 15 yields "/api/disease/15/detail/".
	 */
	private int diseaseId;

	public DiseaseDetailRequest(int diseaseId, RequestCallback callback) {
		super(callback);
		this.diseaseId = diseaseId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Null until parsing succeeds, so any JSONException inside the try leaves the Response
		// holding null. The exception is only printed to the stack trace.
		DiseaseInfo result = null;
		try {
			result = DiseaseInfo.fromJson(new JSONObject(content));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		return String.format("/api/disease/%d/detail/", this.diseaseId);
	}
}
