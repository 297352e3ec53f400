/*
 * GETs the survey path and reads id, title and url into a SurveyInfo as required keys. Any missing
 * key turns the result into null before it is wrapped in the Response.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Fetches the survey currently offered under answered problems. A body without id, title and url
 * gives a Response holding null.
 */
public final class SurveyRequest extends Request {
	public SurveyRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		SurveyInfo survey = new SurveyInfo();
		try {
			JSONObject json = new JSONObject(content);
			// An id of 0 parses and is kept, and by SurveyInfo's rule that means there is no
			// survey.
			survey.id = json.getInt("id");
			survey.title = json.getString("title");
			survey.url = json.getString("url");
		} catch (JSONException e) {
			e.printStackTrace();
			survey = null;
		}
		return new Response(survey);
	}

	@Override
	public final String getPath() {
		return "/api/survey/";
	}
}
