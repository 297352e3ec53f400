/*
 * GETs a disease's image list and copies each element's thumb and image URLs into an ImageItem.
 * The items are collected in order into a LinkedList that becomes the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.data.ImageItem;

/**
 * Fetches the pictures of one disease: a JSON array of {"thumb": url, "image": url}. The data is a
 * LinkedList of ImageItem (thumbUrl, remoteUrl); the pictures read before a part that does not
 * parse are kept.
 */
public final class DiseaseImagesRequest extends Request {
	private int diseaseId;

	public DiseaseImagesRequest(int diseaseId, RequestCallback callback) {
		super(callback);
		this.diseaseId = diseaseId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Unlike most requests here, the list is never set to null in the catch. A body that is
		// not an array gives an empty list, and a failure at element 3 keeps elements 0 to 2.
		LinkedList<ImageItem> items = new LinkedList<ImageItem>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				ImageItem item = new ImageItem();
				item.thumbUrl = json.getString("thumb");
				item.remoteUrl = json.getString("image");
				items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(items);
	}

	@Override
	public final String getPath() {
		// diseaseId 8 gives "/api/disease/8/images/".
		return String.format("/api/disease/%d/images/", this.diseaseId);
	}
}
