/*
 * GETs the doctors of one department, addressed by hospital id and department id. Each element is
 * mapped into a NearbyDoctorItem, in server order, as the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * The doctors of one department of a hospital: a JSON array of {"id", "name", "title", "department",
 * "hospital", "good_at"}, read as NearbyDoctorItem (good_at as the description, no distance). A body
 * that does not parse gives null.
 */
public final class HospitalDoctorsRequest extends Request {
	private String hospitalId;
	private String departmentId;

	public HospitalDoctorsRequest(String hospitalId, String departmentId, RequestCallback callback) {
		super(callback);
		this.hospitalId = hospitalId;
		this.departmentId = departmentId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// id and name are required. When missing, title, department, hospital and good_at become
		// the empty string, and NearbyDoctorItem fields this parser never sets keep their
		// defaults.
		ArrayList<NearbyDoctorItem> doctors = new ArrayList<NearbyDoctorItem>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				NearbyDoctorItem doctor = new NearbyDoctorItem();
				doctor.id = json.getString("id");
				doctor.name = json.getString("name");
				doctor.title = json.optString("title");
				doctor.department = json.optString("department");
				doctor.hospital = json.optString("hospital");
				doctor.description = json.optString("good_at");
				doctors.add(doctor);
			}
		} catch (JSONException e) {
			// Only JSONException is caught here. A bad body or element replaces the whole list
			// with null, while an empty array gives an empty list.
			e.printStackTrace();
			doctors = null;
		}
		return new Response(doctors);
	}

	@Override
	public final String getPath() {
		// "h1" and "d2" give "/api/hospital/h1/department/d2/doctor/"; both ids are inserted as
		// is.
		return String.format("/api/hospital/%s/department/%s/doctor/", this.hospitalId, this.departmentId);
	}
}
