/*
 * Joins the chosen symptoms into one comma-separated query value, GETs the matching diseases, and
 * parses both the further symptom options and the diseases into a PossibleDiseaseResult.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.data.SymptomChoice;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * The possible diseases for some symptoms, a gender (1 male, 2 female) and an age in years (0 for
 * any age). The answer is {"options": [further symptom names], "diseases": [{"id", "name"}]}; a
 * body that does not parse gives null.
 */
public final class PossibleDiseaseRequest extends Request {
	private List<String> symptoms;
	private int gender;
	private int age;

	public PossibleDiseaseRequest(List<String> symptoms, int gender, int age, RequestCallback callback) {
		super(callback);
		this.symptoms = symptoms;
		this.gender = gender;
		this.age = age;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Both lists are created before parsing, so a successful result never holds null lists.
		// Both keys are required, and a missing one, or a disease without an integer id or a name,
		// discards the whole result.
		PossibleDiseaseResult result = new PossibleDiseaseResult();
		result.options = new ArrayList();
		result.diseases = new ArrayList();
		try {
			JSONObject json = new JSONObject(content);
			JSONArray options = json.getJSONArray("options");
			for (int i = 0; i < options.length(); i++)
				result.options.add(new SymptomChoice(options.getString(i)));
			JSONArray diseases = json.getJSONArray("diseases");
			for (int i = 0; i < diseases.length(); i++) {
				DiseaseItem item = new DiseaseItem();
				item.id = diseases.getJSONObject(i).getInt("id");
				item.name = diseases.getJSONObject(i).getString("name");
				result.diseases.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		StringBuilder names = new StringBuilder();
		// Example: ["fever", "cough"] becomes fever,cough, encoded as fever%2Ccough; with gender 2
		// and age 0 the path ends with ?symptoms=fever%2Ccough&gender=2&age=0. An empty list sends
		// an empty symptoms value.
		for (String symptom : this.symptoms) {
			if (names.length() > 0)
				names.append(",");
			names.append(symptom);
		}
		return String.format("/api/symptom/possible_diseases/?symptoms=%s&gender=%d&age=%d",
				URLEncoder.encode(names.toString()), this.gender, this.age);
	}
}
