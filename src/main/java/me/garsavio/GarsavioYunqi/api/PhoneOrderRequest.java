/*
 * Posts a doctor, a date, an hour and a phone number as a form, and reads the reply with
 * ProblemOrderRequest.parseOrder.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Orders a phone consultation with a doctor at one free hour of a day, to be called at the given
 * number. The reply is an OrderResult, as for a problem order: errorCode 0 means the order was
 * made, and its orderId then goes to the payment.
 */
public final class PhoneOrderRequest extends Request {
	private String doctorId;
	private String date;
	private String time;
	private String telNo;

	public PhoneOrderRequest(String doctorId, String date, String time, String telNo, RequestCallback callback) {
		super(callback);
		this.doctorId = doctorId;
		this.date = date;
		this.time = time;
		this.telNo = telNo;
	}

	@Override
	public final void addParams(List params) {
		// All four values are posted as they are given, in this order, under the names the request
		// sends.
		params.add(new BasicNameValuePair("doc_id", this.doctorId));
		params.add(new BasicNameValuePair("date", this.date));
		params.add(new BasicNameValuePair("time", this.time));
		params.add(new BasicNameValuePair("tel_no", this.telNo));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Because parsing is shared, a reply without error_code gives a Response holding null, and
		// a missing order_id or order_info becomes the empty string.
		return new Response(ProblemOrderRequest.parseOrder(content));
	}

	@Override
	public final String getPath() {
		return "/api/clinic/phone_order/";
	}
}
