/*
 * POSTs an amount to one problem order's balance-pay path and turns the reply's success flag into
 * a PaymentResult or null.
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
 * Pays a problem's price from the account balance. The Response holds a PaymentResult when the
 * server reports success, otherwise null.
 */
public final class BalancePayRequest extends Request {
	private String problemId;
	private int amount;

	public BalancePayRequest(String problemId, int amount, RequestCallback callback) {
		super(callback);
		this.problemId = problemId;
		this.amount = amount;
	}

	@Override
	public final void addParams(List params) {
		// Only the amount is a form field; the problem id goes into the path.
		params.add(new BasicNameValuePair("amount", String.valueOf(this.amount)));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		PaymentResult result = null;
		try {
			// A false success, a missing success key and a body that is not JSON all leave result
			// null, so the callback cannot tell them apart.
			if (new JSONObject(content).getBoolean("success")) {
				result = new PaymentResult();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(result);
	}

	@Override
	public final String getPath() {
		// For problem id "abc" the path is /api/clinic/problem_order/abc/balance_pay/.
		return String.format("/api/clinic/problem_order/%s/balance_pay/", this.problemId);
	}
}
