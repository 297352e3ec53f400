/*
 * POSTs an amount and a pay method to the deposit path and reads the reply into a BalanceInfo. The
 * callback is handed to Request.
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
 * Creates a deposit order for topping up the balance. The reply's order id is what the payment
 * and the later status query use; the balance is the one before the deposit is paid.
 */
public final class AddBalanceRequest extends Request {
	private int amount;
	private int payMethod;

	public AddBalanceRequest(int amount, int payMethod, RequestCallback callback) {
		super(callback);
		this.amount = amount;
		this.payMethod = payMethod;
	}

	@Override
	public final void addParams(List params) {
		// Both values are sent as decimal strings, so amount 50 with pay method 2 sends "50" and
		// "2".
		params.add(new BasicNameValuePair("amount", String.valueOf(this.amount)));
		params.add(new BasicNameValuePair("pay_method", String.valueOf(this.payMethod)));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		BalanceInfo info = new BalanceInfo();
		try {
			JSONObject json = new JSONObject(content);
			// Both keys are required. A missing key, or a body that is not JSON, drops the partly
			// filled info, and the Response holds null.
			info.orderId = json.getString("order_id");
			info.balance = json.getInt("balance");
		} catch (JSONException e) {
			e.printStackTrace();
			info = null;
		}
		return new Response(info);
	}

	@Override
	public final String getPath() {
		return "/api/clinic/balance/deposit/";
	}
}
