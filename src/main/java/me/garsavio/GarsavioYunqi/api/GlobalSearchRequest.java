/*
 * GETs search results for a type and a query and fills one SearchResult with a list per kind, plus
 * the row layout in entries and the recommended doctors. Every kind is read the same way: fetch
 * its array through list, build one item per element, then assign the list to the result. A
 * required key missing anywhere discards the whole result, while an absent kind only yields an
 * empty list.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Searches every kind of content ("all") or one kind (disease, doctor, symptom, hospital, problem,
 * news, checkup, drug). A kind the reply leaves out gives an empty list. "entries" lays out the
 * "all" page: per row a kind and an index (-1 a heading, 0 or 1 an item of that kind's list, 2
 * its "more" row). An unreadable body gives a Response holding null.
 */
public final class GlobalSearchRequest extends Request {
	private String searchType;
	private String query;

	public GlobalSearchRequest(String searchType, String query, RequestCallback callback) {
		super(callback);
		this.searchType = searchType;
		this.query = query;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	/**
	 * optJSONArray returns null both when the key is missing and when its value is not an array,
	 * so either case is read as no items instead of an error.
	 */
	private static JSONArray list(JSONObject json, String key) {
		JSONArray array = json.optJSONArray(key);
		return array != null ? array : new JSONArray();
	}

	@Override
	protected final Response parseResponse(String content) {
		SearchResult result = new SearchResult();
		try {
			JSONObject json = new JSONObject(content);
			// Required: a body without has_result, or with a value that is not boolean, throws and
			// sets the whole result to null.
			result.hasResult = json.getBoolean("has_result");
			ArrayList entries = new ArrayList();
			JSONArray array = list(json, "entries");
			for (int i = 0; i < array.length(); i++) {
				SearchResultEntry entry = new SearchResultEntry();
				// Both keys are required on every entry. Entries keep the server order, which is
				// the row order of the "all" page.
				entry.type = array.getJSONObject(i).getString("type");
				entry.index = array.getJSONObject(i).getInt("index");
				entries.add(entry);
			}
			result.entries = entries;
			ArrayList doctors = new ArrayList();
			array = list(json, "doctor");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				DoctorItem doctor = new DoctorItem();
				// id and name are required for a doctor; title, hospital and clinic_no fall back
				// to the empty string.
				doctor.doctorId = item.getString("id");
				doctor.name = item.getString("name");
				doctor.title = item.optString("title");
				doctor.hospital = item.optString("hospital");
				doctor.clinicNo = item.optString("clinic_no");
				doctors.add(doctor);
			}
			result.doctors = doctors;
			ArrayList diseases = new ArrayList();
			array = list(json, "disease");
			for (int i = 0; i < array.length(); i++) {
				DiseaseItem disease = new DiseaseItem();
				// Diseases here carry only title and url; id and name stay unset, unlike collected
				// diseases.
				disease.title = array.getJSONObject(i).getString("title");
				disease.url = array.getJSONObject(i).getString("url");
				diseases.add(disease);
			}
			result.diseases = diseases;
			ArrayList symptoms = new ArrayList();
			array = list(json, "symptom");
			for (int i = 0; i < array.length(); i++) {
				SymptomItem symptom = new SymptomItem();
				symptom.name = array.getJSONObject(i).getString("name");
				symptoms.add(symptom);
			}
			result.symptoms = symptoms;
			ArrayList hospitals = new ArrayList();
			array = list(json, "hospital");
			for (int i = 0; i < array.length(); i++) {
				HospitalItem hospital = new HospitalItem();
				// For hospitals, problems, checkups and drugs only id is required; a missing name
				// or title becomes the empty string.
				hospital.hospitalId = array.getJSONObject(i).getString("id");
				hospital.name = array.getJSONObject(i).optString("name");
				hospitals.add(hospital);
			}
			result.hospitals = hospitals;
			ArrayList problems = new ArrayList();
			array = list(json, "problem");
			for (int i = 0; i < array.length(); i++) {
				ProblemItem2 problem = new ProblemItem2();
				problem.problemId = array.getJSONObject(i).getString("id");
				problem.title = array.getJSONObject(i).optString("title");
				problems.add(problem);
			}
			result.problems = problems;
			ArrayList news = new ArrayList();
			array = list(json, "news");
			for (int i = 0; i < array.length(); i++) {
				HealthBroadcastItem item = new HealthBroadcastItem();
				// News needs both id and title; newsUrl, question, answer and imageUrl stay null.
				item.newsId = array.getJSONObject(i).getInt("id");
				item.newsTitle = array.getJSONObject(i).getString("title");
				news.add(item);
			}
			result.news = news;
			ArrayList checkups = new ArrayList();
			array = list(json, "checkup");
			for (int i = 0; i < array.length(); i++) {
				CheckupItem checkup = new CheckupItem();
				checkup.checkupId = array.getJSONObject(i).getString("id");
				checkup.name = array.getJSONObject(i).optString("name");
				checkups.add(checkup);
			}
			result.checkups = checkups;
			ArrayList drugs = new ArrayList();
			array = list(json, "drug");
			for (int i = 0; i < array.length(); i++) {
				DrugItem drug = new DrugItem();
				drug.drugId = array.getJSONObject(i).getString("id");
				drug.name = array.getJSONObject(i).optString("name");
				drugs.add(drug);
			}
			result.drugs = drugs;
			ArrayList recommended = new ArrayList();
			array = list(json, "doctor_recommends");
			for (int i = 0; i < array.length(); i++) {
				RecommendedDoctorItem doctor = new RecommendedDoctorItem();
				// Recommended doctors need only id; clinic_no and name default to the empty
				// string.
				doctor.doctorId = array.getJSONObject(i).getString("id");
				doctor.clinicNo = array.getJSONObject(i).optString("clinic_no");
				doctor.name = array.getJSONObject(i).optString("name");
				recommended.add(doctor);
			}
			result.recommendedDoctors = recommended;
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		// Only query is URL-encoded and searchType goes in as is, so "all" and "a b" give
		// "/api/search/?type=all&query=a+b".
		return String.format("/api/search/?type=%s&query=%s", this.searchType, URLEncoder.encode(this.query));
	}
}
