/*
 * Asks whether an order has been paid. The short constructor makes a plain GET; the long one sets
 * hasOrder, which switches getMethod to POST and makes addParams send the order details as an
 * encoded info field. Both use the same path and read is_paid.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.cache.ResponseDecoder;

/**
 * 查询订单支付状态
 */
public final class PaymentStatusRequest extends Request {
	private String orderId;
	/**
	 * hasOrder decides both the HTTP method and whether any parameter is sent; payPrice and
	 * totalPrice stay -1 in the GET form and are not sent then.
	 */
	private boolean hasOrder = false;
	private int payPrice = -1;
	private int totalPrice = -1;
	
	/**
	 * 初始化PaymentStatusRequest请求
	 */
	public PaymentStatusRequest(String orderId, RequestCallback callback) {
		super(callback);
		this.orderId = orderId;
	}
	
	/**
	 * 初始化PaymentStatusRequest请求，以POST方式提交订单信息
	 */
	public PaymentStatusRequest(String orderId, int totalPrice, int payPrice, RequestCallback callback) {
		super(callback);
		this.orderId = orderId;
		this.hasOrder = true;
		this.payPrice = payPrice;
		this.totalPrice = totalPrice;
	}

	@Override
	public final void addParams(List paramList) {
		if (this.hasOrder) {
			try {
				JSONObject orderObj = new JSONObject();
				orderObj.put("type", "cmcc");
				orderObj.put("order_id", this.orderId);
				orderObj.put("total_price", this.totalPrice);
				orderObj.put("pay_price", this.payPrice);
				// The order JSON is encoded by ResponseDecoder, then URL-encoded with the platform
				// default charset before becoming the info value.
				String infoValue = URLEncoder.encode(ResponseDecoder.encode(orderObj.toString()));
				paramList.add(new BasicNameValuePair("info", infoValue));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final HttpMethod getMethod() {
		return this.hasOrder ? HttpMethod.Post : HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String jsonText) {
		// isPaid stays false on a missing is_paid key or any parse error, so false can mean
		// unknown as well as unpaid.
		boolean isPaid = false;
		try {
			JSONObject obj = new JSONObject(jsonText);
			if (obj.has("is_paid"))
				isPaid = obj.getBoolean("is_paid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new Response(isPaid);
	}
	
	@Override
	public final String getPath() {
		return String.format("/api/clinic/problem_order/%s/is_paid/", this.orderId);
	}
}
