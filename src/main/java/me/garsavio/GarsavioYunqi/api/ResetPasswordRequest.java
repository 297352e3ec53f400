/*
 * POSTs the username as the single form pair to the reset path. parseResponse returns null, so the
 * body is never read, and success is judged by the outcome of the call alone.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Asks the server to send a password-reset link to the account's phone number. Only the outcome
 * of the call matters to the caller.
 */
public final class ResetPasswordRequest extends Request {
	private String username;

	public ResetPasswordRequest(String username, RequestCallback callback) {
		super(callback);
		this.username = username;
	}

	@Override
	public final void addParams(List params) {
		// The account is named by the username alone; no password or code is sent.
		params.add(new BasicNameValuePair("username", this.username));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		return "/api/accounts/reset_password/";
	}

	@Override
	protected final Response parseResponse(String content) {
		return null;
	}
}
