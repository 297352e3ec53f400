/*
 * Fetches recommended doctors for a clinic number and a free-text query with a GET request,
 * reading each element of the JSON array reply into a DoctorRecommend.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class DoctorRecommendRequest extends Request {
	private int clinicNo;
	private int startNum;
	private int count;
	private String query;
	
	public DoctorRecommendRequest(int clinicNo, int start_num, String query, RequestCallback callback) {
		super(callback);
		this.clinicNo = clinicNo;
		this.startNum = start_num;
		// The number of results requested is fixed at 21.
		this.count = 21;
		this.query = query;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	/**
	 * Every field is optional. Absent strings stay unset, news_id defaults to -1 and
	 * is_garsavio_doctor to false. On a parse error, the doctors read so far are kept, and a
	 * Response is always returned.
	 */
	@Override
	protected final Response parseResponse(String content) {
		// Created before the try, so the Response here never wraps null, unlike several other list
		// requests in this package, which null the list on error.
		List doctors = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(content);
			for (int i = 0; i < jsonArray.length(); i++) {
				DoctorRecommend doctor = new DoctorRecommend();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if (jsonObject.has("doc_image")) {
					doctor.portraitUrl = jsonObject.getString("doc_image");
				}
				if (jsonObject.has("doc_name")) {
					doctor.doctorName = jsonObject.getString("doc_name");
				}
				if (jsonObject.has("title")) {
					doctor.title = jsonObject.getString("title");
				}
				if (jsonObject.has("hospital")) {
					doctor.hospital = jsonObject.getString("hospital");
				}
				if (jsonObject.has("news_id")) {
					doctor.newsId = jsonObject.getInt("news_id");
				} else {
					doctor.newsId = -1;
				}
				if (jsonObject.has("is_garsavio_doctor")) {
					doctor.isGarsavioDoctor = jsonObject.getBoolean("is_garsavio_doctor");
				} else {
					doctor.isGarsavioDoctor = false;
				}
				if (jsonObject.has("doc_title")) {
					doctor.docTitle = jsonObject.getString("doc_title");
				}
				if (jsonObject.has("doc_id")) {
					doctor.doctorId = jsonObject.getString("doc_id");
				}

				doctors.add(doctor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Response(doctors);
	}

	@Override
	public final String getPath() {
		// Only the query is URL-encoded, with the one-argument URLEncoder.encode, so spaces become
		// '+'. clinicNo 5, start 0 and query "a b" give
		// /api/clinic/doctor_recommends/?clinic_no=5&start_num=0&count=21&query=a+b.
		return String.format("/api/clinic/doctor_recommends/?clinic_no=%d&start_num=%d&count=%d&query=%s", clinicNo, startNum, count, URLEncoder.encode(query));
	}
}
