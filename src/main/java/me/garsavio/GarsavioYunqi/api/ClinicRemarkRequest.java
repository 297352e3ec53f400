/*
 * POSTs a rating and a remark for one problem and reads back that problem's order.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Posts the user's 1-5 star rating and remark on the doctor's answer to a problem.
 */
public final class ClinicRemarkRequest extends Request {
	private String problemId;
	private int rating;
	private String remark;

	public ClinicRemarkRequest(String problemId, int rating, String remark, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
		this.rating = rating;
		this.remark = remark;
	}

	@Override
	public final void addParams(List params) {
		// The rating is sent as a decimal string, so 5 is sent as "5". Nothing here checks that it
		// falls within 1 to 5.
		params.add(new BasicNameValuePair("rating", String.valueOf(this.rating)));
		params.add(new BasicNameValuePair("remark", this.remark));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		// For problem id "abc" the path is /api/problem/abc/remark/.
		return String.format("/api/problem/%s/remark/", this.problemId);
	}

	/**
	 * The reply is the remarked problem's order (AssessOrder), whose new status the remark screen
	 * hands back; an unreadable reply gives a Response holding null.
	 */
	@Override
	protected final Response parseResponse(String content) {
		try {
			return new Response(AssessOrder.fromJson(new JSONObject(content)));
		} catch (JSONException e) {
			// Unlike the other requests here, a parse failure is not printed; the caller only sees
			// the null.
			return new Response(null);
		}
	}
}
