/*
 * Fetches problems for a clinic or a doctor that match a tag. It uses the same endpoint as
 * ProblemListRequest with an added query_tag parameter, and its parsing is nearly the same, plus
 * an optional hospital field.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class ProblemSearchRequest extends Request {
	private TargetType targetType;
	private SortOrder sortOrder;
	private String queryValue;
	private int startNum;
	private int count;
	private String queryTag;
	
	/**
	 * Unlike in ProblemListRequest, the caller sets count, which is passed to the server
	 * unchanged.
	 */
	public ProblemSearchRequest(TargetType targetType, String queryValue, int startNum, int count, SortOrder sortOrder, String queryTag, RequestCallback callback) {
		super(callback);
		this.targetType = targetType;
		this.sortOrder = sortOrder;
		this.queryValue = queryValue;
		this.startNum = startNum;
		this.count = count;
		this.queryTag = queryTag;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		List problems = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); ++i) {
				ProblemItem problem = new ProblemItem();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				problem.question = jsonObject.getString("ask");
				problem.answer = jsonObject.getString("answer");
				problem.favorNum = jsonObject.getInt("favor_num");
				problem.problemId = jsonObject.getString("problem_id");
				problem.isFavor = jsonObject.getBoolean("is_favor");
				problem.isVoice = jsonObject.getBoolean("is_answer_audio");
				// No default title is applied here, so doctorTitle stays unset when clinic_title
				// is absent.
				if (jsonObject.has("clinic_title")) {
					problem.doctorTitle = jsonObject.getString("clinic_title");
				}
				if (jsonObject.has("doc_name")) {
					problem.doctorName = jsonObject.getString("doc_name");
				}
				if (jsonObject.has("image")) {
					problem.portraitUrl = jsonObject.getString("image");
				}
				if (jsonObject.has("doc_id")) {
					problem.doctorId = jsonObject.getString("doc_id");
				}
				problem.time = jsonObject.getString("time");
				// doc_hospital is read only by this request and is optional.
				if (jsonObject.has("doc_hospital")) {
					problem.hospital = jsonObject.getString("doc_hospital");
				}
				
				problems.add(problem);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// As in ProblemListRequest, any exception, including a missing required key such as
			// time, discards the page, and the Response wraps null.
			problems = null;
		}
		return new Response(problems);
	}

	@Override
	public final String getPath() {
		// Only queryTag is URL-encoded. DOCTOR, "12", start 20, count 10, TIME and tag "a b" give
		// a path ending ?doc_id=12&start_num=20&count=10&status=1&sort=1&type=4&query_tag=a+b.
		String str = String.format("/api/clinic/problem/?%s=%s&start_num=%d&count=%d&status=1&sort=%d&type=4&query_tag=%s",
				this.targetType == TargetType.CLINIC ? "clinic_no" : "doc_id",
				this.queryValue, this.startNum, this.count,
				this.sortOrder == SortOrder.FAVOR ? 0 : 1, URLEncoder.encode(this.queryTag));
		return str;
	}
}
