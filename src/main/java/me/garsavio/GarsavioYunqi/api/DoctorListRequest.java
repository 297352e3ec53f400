/*
 * GETs the collected-doctor list and maps each array element to a CollectedDoctor, returning them
 * in server order as the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectedDoctor;

/**
 * Lists the doctors the user has collected. A bad element discards the whole list and the
 * Response then holds null.
 */
public final class DoctorListRequest extends Request {
	public DoctorListRequest(RequestCallback callback) {
		super(callback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// Only "id" and "name" are required. When missing, title, hospital and image become the
		// empty string and clinic_no becomes 0, as optString and optInt do.
		ArrayList<CollectedDoctor> doctors = new ArrayList<CollectedDoctor>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				CollectedDoctor doctor = new CollectedDoctor();
				doctor.doctorId = json.getString("id");
				doctor.doctorName = json.getString("name");
				doctor.title = json.optString("title");
				doctor.hospital = json.optString("hospital");
				doctor.image = json.optString("image");
				doctor.clinicNo = json.optInt("clinic_no");
				doctors.add(doctor);
			}
		} catch (Exception e) {
			// Catches Exception, not just JSONException, so any runtime failure while parsing also
			// yields null instead of reaching the caller.
			e.printStackTrace();
			doctors = null;
		}
		return new Response(doctors);
	}

	@Override
	public final String getPath() {
		return "/api/favor/doctor/list/";
	}
}
