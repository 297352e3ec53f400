/*
 * Builds the content JSON once in the constructor from the pending messages and the optional
 * patient. It POSTs that JSON as the single content form pair to the problem's content path and
 * parses the reply into a ContentCreationResult. content_id and text are required, while
 * exceed_limit_string is read only when present. A reply missing a required key gives a Response
 * holding null.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.Common.cache.Patient;
import me.garsavio.Common.problem.creation.ContentCreationResult;
import me.garsavio.Common.problem.creation.ProblemCreationRequest;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Appends the pending messages to an existing problem, with the patient profile when one is
 * given (null leaves the patient_meta entry out).
 */
public final class SubmitAppendRequest extends Request {
	private String problemId;
	private String content;

	public SubmitAppendRequest(String problemId, ArrayList problems, Patient patient, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
		// The JSON string is fixed here, so changes made to the list or the patient after
		// construction are not sent.
		this.content = ProblemCreationRequest.buildContentJson(problems, patient);
	}

	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("content", this.content));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		ContentCreationResult result = new ContentCreationResult();
		try {
			JSONObject json = new JSONObject(content);
			result.contentId = json.getInt("content_id");
			result.text = json.getString("text");
			// The has check keeps an absent key from throwing and dropping the whole result;
			// without it, the field keeps its default.
			if (json.has("exceed_limit_string")) {
				result.exceedLimitString = json.getString("exceed_limit_string");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		// The problem id goes into the path without encoding.
		return String.format("/api/problem/%s/content/creation/", this.problemId);
	}
}
