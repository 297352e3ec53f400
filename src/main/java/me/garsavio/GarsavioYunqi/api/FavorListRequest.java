/*
 * GETs one page of the user's collected items of a single kind and turns each array element into
 * that kind's model object. The type picks both the path segment from KINDS and the branch in
 * parseResponse, so the two must stay in step. The result is a raw ArrayList used as the Response
 * data.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectItem;

/**
 * Lists what the user has collected, a page at a time, by the types of FavorRequest: 2 hospitals
 * (CollectItem), 3 diseases (DiseaseItem), 4 problems (ProblemItem), and 5 news
 * (HealthBroadcastItem). Collected doctors have their own DoctorListRequest. A bad element
 * discards the whole list and the Response then holds null.
 */
public final class FavorListRequest extends Request {
	/**
	 * Indexed directly by type, so a type outside 0 to 5 throws ArrayIndexOutOfBoundsException
	 * when the path is built. Entry 3, "condition", is the disease kind.
	 */
	private static final String[] KINDS = { "", "doctor", "hospital", "condition", "problem", "news" };
	private int type;
	private int startNum;
	private int count;

	public FavorListRequest(int type, int startNum, int count, RequestCallback callback) {
		super(callback);
		this.type = type;
		this.startNum = startNum;
		this.count = count;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	public final String getPath() {
		// type 3, startNum 20 and count 10 give
		// "/api/favor/condition/list/?start_num=20&count=10".
		return String.format("/api/favor/%s/list/?start_num=%d&count=%d", KINDS[this.type], this.startNum, this.count);
	}

	@Override
	protected final Response parseResponse(String content) {
		ArrayList items = new ArrayList();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				if (this.type == 2) {
					items.add(CollectItem.fromJson(json));
				} else if (this.type == 3) {
					// Only name and type are required; a missing id becomes 0 and a missing code
					// the empty string.
					DiseaseItem disease = new DiseaseItem();
					disease.id = json.optInt("id");
					disease.name = json.getString("name");
					disease.type = json.getString("type");
					disease.code = json.optString("code");
					items.add(disease);
				} else if (this.type == 4) {
					// problem_id and ask are required. A missing clinic_title falls back to the
					// fixed default title, and other missing strings become empty.
					ProblemItem problem = new ProblemItem();
					problem.problemId = json.getString("problem_id");
					problem.question = json.getString("ask");
					problem.answer = json.optString("answer");
					problem.time = json.optString("time");
					problem.isVoice = json.optBoolean("is_answer_audio");
					problem.doctorId = json.optString("doc_id");
					problem.doctorName = json.optString("doc_name");
					problem.doctorTitle = json.optString("clinic_title", "大夫");
					problem.hospital = json.optString("hospital");
					problem.portraitUrl = json.optString("image");
					items.add(problem);
				} else {
					// news_id and title are required, and the title is also copied into question.
					HealthBroadcastItem news = new HealthBroadcastItem();
					news.newsId = json.getInt("news_id");
					news.newsTitle = json.getString("title");
					news.question = news.newsTitle;
					news.answer = json.optString("digest");
					news.imageUrl = json.optString("image");
					news.newsUrl = json.optString("url");
					items.add(news);
				}
			}
		} catch (Exception e) {
			// Catching Exception turns any failure, including one inside CollectItem.fromJson,
			// into a null list.
			e.printStackTrace();
			items = null;
		}
		return new Response(items);
	}
}
