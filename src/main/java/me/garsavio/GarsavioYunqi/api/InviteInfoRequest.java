/*
 * Fetches the invitation state with a GET and maps the JSON body onto an InviteInfo.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Reads the quick-pass invitation state of this device's user: the three codes and the invite
 * token that friends enter. A body without them gives a Response holding null.
 */
public final class InviteInfoRequest extends Request {
	public InviteInfoRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// All four keys are required, because getInt and getString throw when a key is missing or
		// cannot be converted. A partly read object is dropped, so the -1 defaults never reach the
		// caller from this parse.
		InviteInfo info = new InviteInfo();
		try {
			JSONObject json = new JSONObject(content);
			info.codeA = json.getInt("code_a");
			info.codeB = json.getInt("code_b");
			info.codeC = json.getInt("code_c");
			info.token = json.getString("token");
		} catch (JSONException e) {
			e.printStackTrace();
			info = null;
		}
		return new Response(info);
	}

	@Override
	public final String getPath() {
		return "/api/accounts/invite_info/";
	}
}
