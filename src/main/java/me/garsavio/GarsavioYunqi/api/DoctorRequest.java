/*
 * Fetches a doctor's profile with a GET request and maps the JSON onto a DoctorProfile. Every key
 * is optional: parseResponse copies only the fields that are present and leaves the rest at their
 * defaults.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectItem;

/**
 * 医生详情接口
 */
public final class DoctorRequest extends Request {
	/**
	 * 医生ID
	 */
	private String doctorId;

	/*========================
	 * 请求处理
	 *========================*/
	
	/**
	 * 初始化DoctorRequest请求
	 * @param doctorId 医生ID
	 * @param callback 回调
	 */
	public DoctorRequest(String doctorId, RequestCallback callback) {
		super(callback);
		this.doctorId = doctorId;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}
	
	@Override
	protected final Response parseResponse(String jsonText) {
		DoctorProfile doctor = new DoctorProfile();
		
		try {
			// Only an unparsable reply or an exception from a field read, such as a hospital value
			// that is not an object, turns the result into null.
			JSONObject root = new JSONObject(jsonText);
			if (root.has("name"))
				doctor.name = root.getString("name");
			
			if (root.has("title"))
				doctor.title = root.getString("title");
			
			if (root.has("good_at"))
				doctor.goodAt = root.getString("good_at");
			
			// The profile's department comes from the department_name key, and introduction from
			// description.
			if (root.has("department_name"))
				doctor.department = root.getString("department_name");
			
			if (root.has("clinical_hour"))
				doctor.clinicalHour = root.getString("clinical_hour");
			
			if (root.has("description"))
				doctor.introduction = root.getString("description");
			
			if (root.has("id"))
				doctor.id = root.getString("id");
			
			// hospital is a nested object converted by CollectItem.fromJson, the same converter
			// HospitalRequest uses.
			if (root.has("hospital"))
				doctor.hospital = CollectItem.fromJson(root.getJSONObject("hospital"));
			
			if (root.has("image"))
				doctor.image = root.getString("image");
		} catch (Exception e) {
			e.printStackTrace();
			doctor = null;
		}
		
		return new Response(doctor);
	}
	
	@Override
	public final String getPath() {
		return String.format("/api/doctor/%s", this.doctorId);
	}
}
