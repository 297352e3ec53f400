/*
 * Builds a GET query for nearby doctors from a text and a place, and parses the reply array into
 * NearbyDoctorItem rows.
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

/**
 * Doctors near a place who treat a disease, or who work in a department (isDept). Coordinates are
 * Baidu ones; 0, 0 when the place is not known yet. The answer is a JSON array of {"name",
 * "distance" (metres), "hospital", "department", "title", "description"}; a body that does not
 * parse gives null.
 */
public final class NearbyDoctorRequest extends Request {
	private String query;
	/**
	 * Chooses the query key: true sends the text as department, false as disease.
	 */
	private boolean isDept;
	private double latitude;
	private double longitude;

	public NearbyDoctorRequest(String query, boolean isDept, double latitude, double longitude,
			RequestCallback callback) {
		super(callback);
		this.query = query;
		this.isDept = isDept;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		ArrayList<NearbyDoctorItem> doctors = new ArrayList<NearbyDoctorItem>();
		try {
			JSONArray array = new JSONArray(content);
			// Only "name" is required; every other key falls back to 0 or the empty string. One
			// element without a name, or one that is not an object, throws and drops the whole
			// list. id is never set here.
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				NearbyDoctorItem doctor = new NearbyDoctorItem();
				doctor.name = json.getString("name");
				doctor.distance = json.optInt("distance");
				doctor.hospital = json.optString("hospital");
				doctor.department = json.optString("department");
				doctor.title = json.optString("title");
				doctor.description = json.optString("description");
				doctors.add(doctor);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			doctors = null;
		}
		return new Response(doctors);
	}

	@Override
	public final String getPath() {
		// Example: query "cold", isDept false, latitude 0 and longitude 0 give
		// /api/nearby/doctor/?disease=cold&lat=0.0&lon=0.0&coord=baidu, since String.valueOf
		// prints doubles with a decimal point. The text is URL-encoded, and query must not be
		// null, as URLEncoder.encode rejects null.
		return String.format("/api/nearby/doctor/?%s=%s&lat=%s&lon=%s&coord=baidu", this.isDept ? "department" : "disease",
				URLEncoder.encode(this.query), String.valueOf(this.latitude), String.valueOf(this.longitude));
	}
}
