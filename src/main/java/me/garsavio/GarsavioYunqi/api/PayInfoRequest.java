/*
 * GETs the pay screen data for a problem and an amount. The parsing is shared with
 * DoctorInfoRequest through parsePayData.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Loads what the pay screen of a problem shows: the user's balance, the price and the notice. A
 * body without balance or price gives a Response holding null.
 */
public final class PayInfoRequest extends Request {
	private String problemId;
	private int amount;

	public PayInfoRequest(String problemId, int amount, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
		this.amount = amount;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		return new Response(parsePayData(content));
	}

	/** Shared with DoctorInfoRequest, which answers in the same form. */
	static AskDocPayData parsePayData(String content) {
		// balance and price are required integers; notice, price_description and problem_id
		// default to the empty string. If either required key is missing, the method returns null
		// rather than a half-filled object, and parseResponse wraps that null.
		AskDocPayData data = new AskDocPayData();
		try {
			JSONObject json = new JSONObject(content);
			data.balance = json.getInt("balance");
			data.price = json.getInt("price");
			data.notice = json.optString("notice");
			data.priceDescription = json.optString("price_description");
			data.problemId = json.optString("problem_id");
		} catch (JSONException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	@Override
	public final String getPath() {
		// Example: problemId "123" and amount 50 give
		// /api/clinic/problem_order/123/pay_info/?amount=50; the id is inserted as it is.
		return String.format("/api/clinic/problem_order/%s/pay_info/?amount=%d", this.problemId, this.amount);
	}
}
