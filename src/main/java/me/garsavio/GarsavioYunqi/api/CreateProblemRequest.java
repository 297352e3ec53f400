/*
 * Builds the problem content once at construction, then POSTs it with the title, clinic number and
 * ask type. The sent title and content are copied into the ProblemCreationResult, so the caller
 * gets back what was created together with the server's id.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.Common.cache.Patient;
import me.garsavio.Common.problem.creation.ProblemCreationRequest;
import me.garsavio.Common.problem.creation.ProblemCreationResult;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Creates a problem from the ask screen's messages. The title is the question's category; a
 * quick-pass question does not compete for the free quota. The reply gives the new problem's id.
 */
public final class CreateProblemRequest extends Request {
	private String title;
	private int clinicId;
	private boolean quickPass;
	private String askType;
	private String content;

	public CreateProblemRequest(String title, int clinicId, boolean quickPass, Patient patient,
			String askType, ArrayList problems, RequestCallback callback) {
		super(callback);
		this.title = title;
		this.clinicId = clinicId;
		this.quickPass = quickPass;
		this.askType = askType;
		// Content is built once here, so the form field and the result carry the same string even
		// if problems or patient change later.
		this.content = ProblemCreationRequest.buildContentJson(problems, patient);
	}

	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("title", this.title));
		params.add(new BasicNameValuePair("content", this.content));
		params.add(new BasicNameValuePair("clinic_no", String.valueOf(this.clinicId)));
		params.add(new BasicNameValuePair("doc_type", this.askType));
		// For a quick pass the key is left out entirely rather than sent as 0.
		if (!this.quickPass) {
			params.add(new BasicNameValuePair("need_compete_quota", "1"));
		}
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		ProblemCreationResult result = new ProblemCreationResult();
		try {
			JSONObject json = new JSONObject(content);
			// id and text are required; missing either makes the whole result null.
			result.id = json.getString("id");
			result.text = json.getString("text");
			// The limit message is optional; when it is absent the field keeps
			// ProblemCreationResult's starting value.
			if (json.has("exceed_limit_string")) {
				result.exceedLimitString = json.getString("exceed_limit_string");
			}
			// Title and content are not in the reply, so they are copied from this request.
			result.title = this.title;
			result.content = this.content;
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		return "/api/problem/creation/";
	}
}
