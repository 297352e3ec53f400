/*
 * Fetches the user order list with a GET request to a fixed path and maps the JSON array reply to
 * ClinicOrder objects. The one-letter status code is turned into an OrderStatus.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class UserOrderListRequest extends Request {
	
	public UserOrderListRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		List items = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				
				ClinicOrder order = new ClinicOrder();
				// Every key from cost through status is required. problem_title and is_viewed are
				// optional and leave their fields untouched when absent.
				order.price = jsonObject.getInt("cost");
				order.department = jsonObject.getString("doc_department");
				order.doctorId = jsonObject.getString("doc_id");
				order.portraitUrl = jsonObject.getString("doc_image");
				order.doctorName = jsonObject.getString("doc_name");
				order.title = jsonObject.getString("doc_title");
				order.duration = jsonObject.getInt("duration");
				order.hospital = jsonObject.getString("doc_hospital");
				order.orderId = jsonObject.getString("order_id");
				order.problemId = jsonObject.getString("problem_id");
				order.time = jsonObject.getString("inquiry_time");
				order.phone = jsonObject.getString("tel_no");
				order.star = jsonObject.getDouble("star");
				String orderStatus = jsonObject.getString("status");
				if (jsonObject.has("problem_title")) {
					order.problemTitle = jsonObject.getString("problem_title");
				}
				// Status letters map as i to UNPAIED, d to DECLINED, c to COMFIRMED and t to
				// TELEPHONED; any other string falls through to SCHEDULED.
				if (orderStatus.equals("i")) {
					order.status = OrderStatus.UNPAIED;
				} else if (orderStatus.equals("d")) {
					order.status = OrderStatus.DECLINED;
				} else if (orderStatus.equals("c")) {
					order.status = OrderStatus.COMFIRMED;
				} else if (orderStatus.equals("t")) {
					order.status = OrderStatus.TELEPHONED;
				} else {
					order.status = OrderStatus.SCHEDULED;	
				}
				
				if (jsonObject.has("is_viewed")) {
					order.read = jsonObject.getBoolean("is_viewed");
				}
				
				items.add(order);
			}
		} catch (Exception e) {
			items = null;
		}
		
		return new Response(items);
	}

	@Override
	public final String getPath() {
		// The path carries no query parameters.
		return "/api/clinic/user_order/";
	}
}
