/*
 * Sends the credentials and device token as POST form fields and reads the login body into a
 * LoginResponse.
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
 * Logs the account in. The session cookie comes in a header, which the sender copies into the
 * LoginResponse; the body gives the pending notice count and the account status.
 */
public final class LoginRequest extends Request {
	private String username;
	private String password;
	private String deviceToken;

	public LoginRequest(String username, String password, String deviceToken, RequestCallback callback) {
		super(callback);
		this.username = username;
		this.password = password;
		this.deviceToken = deviceToken;
	}

	/**
	 * Adds the three values in this order under the field names the request posts; a null value is
	 * passed on as it is.
	 */
	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("username", this.username));
		params.add(new BasicNameValuePair("password", this.password));
		params.add(new BasicNameValuePair("androidDeviceToken", this.deviceToken));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		// notice_count is required, so a body without it gives a Response holding null.
		// status_type and status_value become the empty string when absent. The cookie field is
		// never set here and stays null.
		LoginResponse login = new LoginResponse();
		try {
			JSONObject json = new JSONObject(content);
			login.noticeCount = json.getInt("notice_count");
			login.statusType = json.optString("status_type");
			login.statusValue = json.optString("status_value");
		} catch (JSONException e) {
			e.printStackTrace();
			login = null;
		}
		return new Response(login);
	}

	@Override
	public final String getPath() {
		return "/api/accounts/login/";
	}
}
