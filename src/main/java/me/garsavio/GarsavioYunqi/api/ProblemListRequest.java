/*
 * Fetches a page of problems for either a clinic or a doctor with a GET request, in time or favor
 * order, and maps the JSON array reply to ProblemItem objects.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class ProblemListRequest extends Request {
	private TargetType targetType;
	private SortOrder sortOrder;
	private String queryValue;
	private int startNum;
	private int count;
	
	public ProblemListRequest(TargetType targetType, String queryValue, int startNum, SortOrder sortOrder, RequestCallback callback) {
		super(callback);
		this.targetType = targetType;
		this.sortOrder = sortOrder;
		this.queryValue = queryValue;
		this.startNum = startNum;
		// Each page asks for 21 items; here count is not a constructor argument, unlike in
		// ProblemSearchRequest.
		this.count = 21;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Keys ask, answer, favor_num, problem_id, is_favor, is_answer_audio and time are
		// required. The doctor name, image and id are optional and stay unset when absent.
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
				if (jsonObject.has("clinic_title")) {
					problem.doctorTitle = jsonObject.getString("clinic_title");
				} else {
					problem.doctorTitle = "大夫";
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
				problems.add(problem);
			}
		} catch (Exception e) {
			// Any exception drops the whole page, and the Response then wraps null, not a partial
			// list.
			e.printStackTrace();
			problems = null;
		}
		return new Response(problems);
	}

	@Override
	public final String getPath() {
		// CLINIC sends clinic_no and DOCTOR sends doc_id; FAVOR maps to sort=0 and TIME to sort=1.
		// CLINIC, "7", start 0 and FAVOR give
		// /api/clinic/problem/?clinic_no=7&start_num=0&count=21&status=1&sort=0&type=4. queryValue
		// is not URL-encoded.
		return String.format("/api/clinic/problem/?%s=%s&start_num=%d&count=%d&status=1&sort=%d&type=4",
				this.targetType == TargetType.CLINIC ? "clinic_no" : "doc_id",
				this.queryValue, this.startNum, this.count, 
				this.sortOrder == SortOrder.FAVOR ? 0 : 1);
	}
}
