/*
 * GETs one subscription by its numeric id and fills a SubscriptionDetail. It reads four header
 * strings and the subscribed flag, copies the titles array into a String array, then builds one
 * SubscriptionItem per entry of items. Every key is read with a get call, so one missing or
 * mistyped key, in the header or in any item, makes the whole detail null. The item keys match
 * those SubscriptionItem.toJson writes, so the parsed form and the serialised form agree.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Loads one health alert subscription with its articles. Articles use the same keys as the
 * "detail" extra that HealthAlertSubscriptionDetailActivity reads. An unreadable body gives a
 * Response holding null.
 */
public final class SubscriptionDetailRequest extends Request {
	private int infoId;

	public SubscriptionDetailRequest(int infoId, RequestCallback callback) {
		super(callback);
		this.infoId = infoId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		SubscriptionDetail detail = new SubscriptionDetail();
		try {
			JSONObject json = new JSONObject(content);
			detail.name = json.getString("name");
			detail.desc = json.getString("desc");
			detail.mainColor = json.getString("main_color");
			detail.subscribeColor = json.getString("subscribe_color");
			detail.subscribed = json.getBoolean("subscribed");
			JSONArray titles = json.getJSONArray("titles");
			// The array is sized to the reply, so the number of titles follows the server rather
			// than a fixed four.
			detail.titles = new String[titles.length()];
			for (int i = 0; i < titles.length(); i++) {
				detail.titles[i] = titles.getString(i);
			}
			JSONArray items = json.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject obj = items.getJSONObject(i);
				SubscriptionItem item = new SubscriptionItem();
				item.id = obj.getInt("id");
				// The key names mix camelCase with mini_imageUrl and are matched exactly,
				// including case.
				item.imageUrl = obj.getString("imageUrl");
				item.digest = obj.getString("digest");
				item.miniImageUrl = obj.getString("mini_imageUrl");
				item.title = obj.getString("title");
				item.favor = obj.getBoolean("isFavor");
				item.favorNum = obj.getInt("favorNum");
				item.oppose = obj.getBoolean("isOppose");
				item.opposeNum = obj.getInt("opposeNum");
				detail.items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			detail = null;
		}
		return new Response(detail);
	}

	@Override
	public final String getPath() {
		// For id 7 the path is /api/health/7/detail/.
		return String.format("/api/health/%d/detail/", this.infoId);
	}
}
