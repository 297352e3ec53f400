/*
 * GETs the related-disease list for a keyword and builds one Disease per array element from its id
 * and name, in server order.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.Disease;

/**
 * Diseases related to a keyword (a disease name): a JSON array of {"id": int, "name": text}. The
 * data is an ArrayList of Disease, empty when none is related; a body that does not parse gives
 * null.
 */
public final class DiseaseSearchRequest extends Request {
	private String keyword;

	public DiseaseSearchRequest(String keyword, RequestCallback callback) {
		super(callback);
		this.keyword = keyword;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// All-or-nothing: an element missing "id" or "name", or an id that cannot be read as an
		// int, throws and replaces the whole list with null. So null means a bad body, and an
		// empty list means no match.
		ArrayList<Disease> diseases = new ArrayList<Disease>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				diseases.add(new Disease(json.getInt("id"), json.getString("name")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			diseases = null;
		}
		return new Response(diseases);
	}

	@Override
	public final String getPath() {
		// URLEncoder.encode uses the platform default charset and turns spaces into "+", so "a b"
		// is sent as "a+b".
		return "/api/disease/related/?keyword=" + URLEncoder.encode(this.keyword);
	}
}
