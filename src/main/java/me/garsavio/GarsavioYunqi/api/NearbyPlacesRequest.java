/*
 * Chooses the hospital or pharmacy endpoint from poiType, builds the query from the coordinates
 * and an optional department, and parses the array into PlaceItem values of the matching kind.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.GarsavioYunqi.model.PharmacyItem;
import me.garsavio.GarsavioYunqi.model.PlaceItem;

/**
 * Hospitals (poiType 1, of a department when one is given) or pharmacies (poiType 2) near a place.
 * Coordinates are Baidu ones; 0, 0 when the place is not known yet, and the server then answers for
 * its default place. The answer is a JSON array of hospitals {"id", "name", "title" (grade),
 * "address", "distance" (km)} or of pharmacies {"name", "distance" (km)}; a body that does not
 * parse gives null.
 */
public final class NearbyPlacesRequest extends Request {
	/**
	 * Only 1 means hospitals; every other value, not just 2, is treated as pharmacy, both in the
	 * path and in the parse.
	 */
	private int poiType;
	private String department;
	private double latitude;
	private double longitude;

	public NearbyPlacesRequest(int poiType, String department, double latitude, double longitude,
			RequestCallback callback) {
		super(callback);
		this.poiType = poiType;
		this.department = department;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		ArrayList<PlaceItem> places = new ArrayList<PlaceItem>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				// Hospital elements are built by CollectItem.fromJson. Pharmacy elements need
				// "name" and take a missing distance as 0. Any JSONException drops the whole list.
				if (this.poiType == 1)
					places.add(CollectItem.fromJson(json));
				else
					places.add(new PharmacyItem(json.getString("name"), json.optDouble("distance", 0)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			places = null;
		}
		return new Response(places);
	}

	@Override
	public final String getPath() {
		String query = String.format("lat=%s&lon=%s&coord=baidu", String.valueOf(this.latitude),
				String.valueOf(this.longitude));
		// The department is ignored for pharmacies.
		if (this.poiType != 1)
			return "/api/nearby/pharmacy/?" + query;
		// The department goes first. Example: department "Pediatrics" at 31.2, 121.5 gives
		// /api/nearby/hospital/?department=Pediatrics&lat=31.2&lon=121.5&coord=baidu. A null or
		// empty department is left out.
		if (!TextUtils.isEmpty(this.department))
			query = "department=" + URLEncoder.encode(this.department) + "&" + query;
		return "/api/nearby/hospital/?" + query;
	}
}
