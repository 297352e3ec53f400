/*
 * POSTs the amount for a problem's order and parses the reply into an OrderResult; parseOrder is
 * also used by PhoneOrderRequest.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Creates the payment order for a problem's price. errorCode 0 means the order was made; orderId
 * and orderInfo then go to the payment.
 */
public final class ProblemOrderRequest extends Request {
	private String problemId;
	private int amount;

	public ProblemOrderRequest(String problemId, int amount, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
		this.amount = amount;
	}

	@Override
	public final void addParams(List params) {
		// The problem id goes only in the path, and the amount is the one form field. For example,
		// problemId "123" with amount 50 posts amount=50 to /api/clinic/problem_order/123/.
		params.add(new BasicNameValuePair("amount", String.valueOf(this.amount)));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		return new Response(parseOrder(content));
	}

	/** Shared with PhoneOrderRequest, which answers in the same form. */
	static OrderResult parseOrder(String content) {
		// error_code is required; order_id and order_info default to the empty string. A body
		// without error_code yields null, so callers must check for null before they read
		// errorCode.
		OrderResult result = new OrderResult();
		try {
			JSONObject json = new JSONObject(content);
			result.errorCode = json.getInt("error_code");
			result.orderId = json.optString("order_id");
			result.orderInfo = json.optString("order_info");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	@Override
	public final String getPath() {
		return String.format("/api/clinic/problem_order/%s/", this.problemId);
	}
}
