/*
 * GETs the problems that match a free-text query and maps each array element onto a ProblemItem.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Searches answered problems by free text, for the problem search screen. A bad element discards
 * the whole list and the Response then holds null.
 */
public final class ProblemSearchRequest2 extends Request {
	private String query;

	public ProblemSearchRequest2(String query, RequestCallback callback) {
		super(callback);
		this.query = query;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		ArrayList<ProblemItem> problems = new ArrayList<ProblemItem>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				ProblemItem problem = new ProblemItem();
				// problem_id, ask, answer and time are required. The doctor fields and image fall
				// back to the empty string, and is_answer_audio falls back to false.
				problem.problemId = json.getString("problem_id");
				problem.question = json.getString("ask");
				problem.answer = json.getString("answer");
				problem.isVoice = json.optBoolean("is_answer_audio");
				problem.time = json.getString("time");
				problem.doctorName = json.optString("doc_name");
				problem.doctorTitle = json.optString("clinic_title");
				problem.hospital = json.optString("doc_hospital");
				problem.portraitUrl = json.optString("image");
				problems.add(problem);
			}
		} catch (Exception e) {
			// The catch takes any Exception rather than only JSONException, so any failure while
			// reading gives null, not just bad JSON.
			e.printStackTrace();
			problems = null;
		}
		return new Response(problems);
	}

	@Override
	public final String getPath() {
		// The query is URL-encoded, so "back pain" becomes back+pain; a null query makes
		// URLEncoder.encode throw.
		return "/api/problem/search/?query=" + URLEncoder.encode(this.query);
	}
}
