/*
 * GETs one symptom by its numeric id and fills a SymptomDetail. The three texts use optString and
 * so allow the keys to be absent. The diseases array and each entry's id and name are required,
 * and a failure there throws away the whole detail.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.Disease;

/**
 * One symptom by its id: {"description", "cause", "examination", "diseases": [{"id", "name"}]}.
 * A body that does not parse gives null.
 */
public final class SymptomDetailRequest extends Request {
	private int symptomId;

	public SymptomDetailRequest(int symptomId, RequestCallback callback) {
		super(callback);
		this.symptomId = symptomId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		SymptomDetail detail = new SymptomDetail();
		try {
			JSONObject json = new JSONObject(content);
			// optString gives "" for a missing key.
			detail.description = json.optString("description");
			detail.cause = json.optString("cause");
			detail.examination = json.optString("examination");
			// The list is created before the loop, so an empty diseases array gives an empty list
			// rather than null.
			detail.diseases = new ArrayList();
			JSONArray diseases = json.getJSONArray("diseases");
			for (int i = 0; i < diseases.length(); i++) {
				JSONObject disease = diseases.getJSONObject(i);
				detail.diseases.add(new Disease(disease.getInt("id"), disease.getString("name")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			detail = null;
		}
		return new Response(detail);
	}

	@Override
	public final String getPath() {
		// For symptom 15 the path is /api/symptom/15/.
		return String.format("/api/symptom/%d/", this.symptomId);
	}
}
