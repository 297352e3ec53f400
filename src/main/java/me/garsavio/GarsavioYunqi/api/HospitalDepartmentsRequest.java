/*
 * GETs a hospital's department list and builds one HospitalDepartment per element, in server
 * order, as the Response data.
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
 * The departments of a hospital: a JSON array of {"id", "name"}. A body that does not parse gives
 * null.
 */
public final class HospitalDepartmentsRequest extends Request {
	private String hospitalId;

	public HospitalDepartmentsRequest(String hospitalId, RequestCallback callback) {
		super(callback);
		this.hospitalId = hospitalId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		// id and name are required on every element. One bad element, or a body that is not an
		// array, replaces the list with null, while an empty array gives an empty list.
		ArrayList<HospitalDepartment> departments = new ArrayList<HospitalDepartment>();
		try {
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				HospitalDepartment department = new HospitalDepartment();
				department.id = json.getString("id");
				department.name = json.getString("name");
				departments.add(department);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			departments = null;
		}
		return new Response(departments);
	}

	@Override
	public final String getPath() {
		// hospitalId goes in verbatim, so "h1" gives "/api/hospital/h1/department/".
		return String.format("/api/hospital/%s/department/", this.hospitalId);
	}
}
