/*
 * Builds a GET for one problem's detail path and turns the JSON reply into a
 * ProblemDetailResponse. parseResponse reads the required problem object (id, status) and content
 * array with get calls, and the optional problem fields and doctor object with opt calls. Each
 * content entry then goes through ChatRecord.fromJson. Any exception along the way drops the
 * partly filled detail, so callers get either a complete result or a Response holding null.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.chat.ChatRecord;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Loads one problem with its chat records and the answering doctor. A body that is not the
 * expected object gives a Response holding null; records that ChatRecord cannot read are skipped.
 */
public final class RefreshProblemRequest extends Request {
	/**
	 * getPath puts this into the path without encoding.
	 */
	private String problemId;

	public RefreshProblemRequest(String problemId, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		ProblemDetailResponse detail = new ProblemDetailResponse();
		try {
			JSONObject json = new JSONObject(content);
			JSONObject problem = json.getJSONObject("problem");
			detail.problemId = problem.getString("id");
			detail.status = problem.getInt("status");
			// The status is copied into problemStatus too, so both fields hold the same value
			// right after parsing.
			detail.problemStatus = detail.status;
			// The opt calls give 0, false or "" when a key is absent, so these fields never fail
			// the parse.
			detail.categoryId = problem.optInt("category_id");
			detail.clinicId = problem.optInt("clinic_id");
			detail.anonymous = problem.optBoolean("anonymous");
			detail.editable = problem.optBoolean("editable");
			detail.paidAmount = problem.optInt("paid_amount");
			detail.shareUrl = problem.optString("share_url");
			// The doctor object is optional; without it the doctor fields and problemSubtitle keep
			// their defaults.
			JSONObject doctor = json.optJSONObject("doctor");
			if (doctor != null) {
				detail.doctorName = doctor.optString("name");
				detail.doctorTitle = doctor.optString("title");
				detail.doctorLink = doctor.optString("link");
				detail.doctorPortrait = doctor.optString("portrait");
				// the portrait doubles as the subtitle picture of the problem page
				detail.problemSubtitle = detail.doctorPortrait;
			}
			detail.hasTopIcon = json.optBoolean("has_top_icon");
			detail.hasBottomIcon = json.optBoolean("has_bottom_icon");
			// This records only that the key is present, so a present but empty disclaimer still
			// counts as custom.
			detail.useCustomDisclaimer = json.has("disclaimer");
			detail.customDisclaimer = json.optString("disclaimer");
			ArrayList<ChatRecord> records = new ArrayList<ChatRecord>();
			// The content array is required: if it is missing this throws, and the whole detail is
			// dropped.
			JSONArray array = json.getJSONArray("content");
			for (int i = 0; i < array.length(); i++) {
				ChatRecord record = ChatRecord.fromJson(array.getJSONObject(i));
				if (record != null) {
					records.add(record);
				}
			}
			detail.records = records;
		} catch (Exception e) {
			e.printStackTrace();
			detail = null;
		}
		return new Response(detail);
	}

	@Override
	public final String getPath() {
		// For id "123" the path is /api/problem/123/detail/.
		return String.format("/api/problem/%s/detail/", this.problemId);
	}
}
