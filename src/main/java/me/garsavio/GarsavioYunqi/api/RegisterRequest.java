/*
 * Sends the username and password as two form pairs in a POST to the registration path.
 * parseResponse returns null, so no Response is built from the body. The caller relies only on
 * whether the call itself succeeded or answered an error status.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Creates an account for a phone number with its password; the caller logs in with them after.
 * Only the outcome of the call matters (a taken number answers an error status).
 */
public final class RegisterRequest extends Request {
	private String username;
	private String password;

	public RegisterRequest(String username, String password, RequestCallback callback) {
		super(callback);
		this.username = username;
		this.password = password;
	}

	@Override
	public final void addParams(List params) {
		// The form keys are fixed as username and password, and nothing else is sent.
		params.add(new BasicNameValuePair("username", this.username));
		params.add(new BasicNameValuePair("password", this.password));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		return "/api/accounts/register/";
	}

	@Override
	protected final Response parseResponse(String content) {
		return null;
	}
}
