/*
 * GETs the balance path and parses the reply's balance key into an Integer.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Reads the user's account balance in yuan. The Response holds an Integer, or null when the body
 * has no balance.
 */
public final class BalanceRequest extends Request {
	public BalanceRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		Integer balance = null;
		try {
			// A missing balance, or one that is not a number, throws and leaves balance null. A
			// real balance of 0 still comes through as Integer 0.
			balance = Integer.valueOf(new JSONObject(content).getInt("balance"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(balance);
	}

	@Override
	public final String getPath() {
		return "/api/clinic/balance/";
	}
}
