/*
 * Posts a balance refund request for one phone number and reports whether the server accepted it.
 * addParams sends the number as the phone_no form field, and parseResponse maps the reply's
 * success flag to a Boolean.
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
 * 余额退款申请接口
 */
public final class BalanceRefundRequest extends Request {
	
	private String phoneNo;

	/**
	 * 初始化BalanceRefundRequest请求
	 * @param phoneNo 手机号码
	 */
	public BalanceRefundRequest(String phoneNo, RequestCallback callback) {
		super(callback);
		this.phoneNo = phoneNo;
	}

	@Override
	public final void addParams(List paramList) {
		paramList.add(new BasicNameValuePair("phone_no", this.phoneNo));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		Boolean isSuccess = null;
		try {
			JSONObject obj = new JSONObject(jsonText);
			// success equal to 1 gives true and any other integer false; unparsable JSON or a
			// missing key leaves the result null, so callers face three states.
			isSuccess = obj.getInt("success") == 1 ? new Boolean(true) : new Boolean(false);
		} catch (JSONException e) {}
		
		return new Response(isSuccess);
	}
	
	@Override
	public final String getPath() {
		return "/api/clinic/balance_refund_request/";
	}

}
