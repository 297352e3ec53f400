/*
 * Fetches problems similar to a given one with a GET request and maps each JSON array element to a
 * SimilarProblem. ask, collect_num, problem_id, is_collect and time are required; the other keys
 * are optional and left unset when absent.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * 相似问题列表
 */
public final class SimilarProblemsRequest extends Request {
	/**
	 * 问题ID
	 */
	private String problemId;
	
	public SimilarProblemsRequest(String problemId, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		ArrayList<SimilarProblem> problemList = new ArrayList();
		
		try {
			JSONArray root = new JSONArray(jsonText);
			for (int i = 0; i < root.length(); i ++) {
				SimilarProblem problem = new SimilarProblem();
				
				JSONObject obj = root.getJSONObject(i);
				// A missing required key throws, and the catch below discards the whole list
				// rather than keeping earlier items.
				problem.ask = obj.getString("ask");
				
				if(obj.has("answer"))
					problem.answer = obj.getString("answer");
				
				problem.collectNum = obj.getInt("collect_num");
				problem.problemId = obj.getString("problem_id");
				problem.isCollect = obj.getBoolean("is_collect");
				
				if(obj.has("is_answer_audio"))
					problem.isAnswerAudio = obj.getBoolean("is_answer_audio");
				
				if(obj.has("clinic_title"))
					problem.clinicTitle = obj.getString("clinic_title");
				
				if(obj.has("doc_id"))
					problem.docId = obj.getString("doc_id");
				
				if(obj.has("doc_name"))
					problem.docName = obj.getString("doc_name");
				
				if(obj.has("image"))
					problem.image = obj.getString("image");
				
				if(obj.has("doc_hospital"))
					problem.docHospital = obj.getString("doc_hospital");
				
				problem.time = obj.getString("time");
				problemList.add(problem);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The Response then carries null, so callers must tell it apart from the empty list
			// returned for an empty array.
			problemList = null;
		}
		return new Response(problemList);
	}

	@Override
	public final String getPath() {
		// problemId is appended to the query string without URL encoding.
		return "/api/similar_problems/?problem_id=" + problemId;
	}
}
