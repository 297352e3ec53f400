/*
 * Fetches one page of doctors for a clinic, filtered by a doctor type string, with a GET request,
 * and maps the JSON array reply to CollectedDoctor objects.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.model.CollectedDoctor;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class ClinicDoctorListRequest extends Request {
	private int clinicId;
	private int startNum;
	private int limit;
	private String docType;
	
	public ClinicDoctorListRequest(int clinicId, int startNum, String docType, RequestCallback callback) {
		super(callback);
		this.clinicId = clinicId;
		this.startNum = startNum;
		// The page size is fixed at 51; callers choose only the clinic, start_num and doc type.
		this.limit = 51;
		this.docType = docType;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		List doctors = null;
		// Every key except is_good and is_quick is required, and those two count as false when
		// absent. Any exception, such as a missing key or a non-object element failing the cast,
		// leaves doctors null, yet a Response wrapping null is still returned.
		try {
			doctors = new ArrayList();
			JSONArray jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = (JSONObject)jsonArray.get(i);
				CollectedDoctor doc = new CollectedDoctor();
				doc.doctorId = object.getString("id");
				doc.doctorName = object.getString("name");
				doc.department = object.getString("department");
				doc.favorNum = object.getInt("favor_num");
				doc.replyNum = object.getInt("reply_num");
				doc.title = object.getString("title");
				doc.hospital = object.getString("hospital");
				doc.image = object.getString("image");
				doc.goodAt = object.getString("good_at");
				doc.clinicTitle = object.getString("clinic_title");
				doc.star = object.getDouble("star");
				doc.assessNum = object.getInt("assess_num");
				if (object.has("is_good")) {
					doc.isGood = object.getBoolean("is_good");
				} else {
					doc.isGood = false;
				}
				if (object.has("is_quick")) {
					doc.isQuick = object.getBoolean("is_quick");
				} else {
					doc.isQuick = false;
				}
				doctors.add(doc);
			}
		} catch (Exception e) {
			doctors = null;
		}
		
		return new Response(doctors);
	}

	@Override
	public final String getPath() {
		// With clinicId 3, startNum 0 and docType "a", the path is
		// /api/clinic/3/doctor/?start_num=0&limit=51&doc_type=a; docType is inserted without URL
		// encoding.
		return String.format("/api/clinic/%d/doctor/?start_num=%d&limit=%d&doc_type=%s", this.clinicId, this.startNum, this.limit, this.docType);
	}
}
