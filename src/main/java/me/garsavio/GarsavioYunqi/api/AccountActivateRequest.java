/*
 * Describes a POST call that activates an account: the username and activation number are sent as
 * form fields to a fixed path.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class AccountActivateRequest extends Request {
	private String username;
	private String activationNum;
	
	public AccountActivateRequest(String username, String activation_num, RequestCallback callback) {
		super(callback);
		this.username = username;
		this.activationNum = activation_num;
	}
	
	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("activation_num", activationNum));
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		return null;
	}

	@Override
	public final String getPath() {
		return "/api/accounts/activate/";
	}
}
