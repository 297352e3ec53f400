/*
 * Downloads a doctor's full detail page with a GET request and builds a DoctorDetail from the
 * JSON, including nested inquiry days and hours, highlighted problems, star counts and remarks.
 * parseResponse reads most keys with the throwing getters, so any missing required key or bad
 * number discards the whole object and the Response carries null.
 */
package me.garsavio.GarsavioYunqi.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * 医生详情接口
 */
public final class DoctorDetailRequest extends Request {
	/**
	 * 医生ID
	 */
	private String doctorId;
	
	/**
	 * 初始化DoctorDetailRequest请求
	 * @param doctorId 医生ID
	 * @param callback 回调
	 */
	public DoctorDetailRequest(String doctorId, RequestCallback callback) {
		super(callback);
		this.doctorId = doctorId;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}
	
	@Override
	protected final Response parseResponse(String jsonText) {
		DoctorDetail doctor = new DoctorDetail();
		
		try {
			JSONObject root = new JSONObject(jsonText);
			doctor.name = root.getString("name");
			doctor.star = root.getDouble("star");
			doctor.favorCount = root.getInt("favor_num");
			doctor.replyCount = root.getInt("reply_num");
			doctor.portraitUrl = root.getString("image");
			doctor.title = root.getString("title");
			
			// An empty clinic_no becomes -1; otherwise it must parse as an integer, e.g. "12"
			// gives 12, while a non-numeric string throws NumberFormatException, caught by the
			// generic catch below.
			if (TextUtils.isEmpty(root.getString("clinic_no")))
				doctor.clinicNo = -1;
			else
				doctor.clinicNo = Integer.parseInt(root.getString("clinic_no"));

			doctor.hospital = root.getString("hospital");
			doctor.department = root.getString("department");
			doctor.goodAt = root.getString("good_at");
			doctor.cost = root.getString("cost");
			doctor.duration = root.getString("duration");
			doctor.costText = root.getString("cost_text");
			
			// Each inquiry_hour entry becomes one InquiryDay holding its hour slots in server
			// order; an empty array adds no days.
			JSONArray hourRoot = root.getJSONArray("inquiry_hour");
			for (int i = 0; i < hourRoot.length(); i ++)
			{
				JSONObject dayObject = hourRoot.getJSONObject(i);
				InquiryDay inquiryDay = new InquiryDay();
				inquiryDay.date = dayObject.getString("date");
				inquiryDay.weekday = dayObject.getString("weekday");
				inquiryDay.dateStr = dayObject.getString("date_str");
				
				JSONArray hourList = dayObject.getJSONArray("hour");
				for (int j = 0; j < hourList.length(); j ++) {
					InquiryHour hour = new InquiryHour();
					
					JSONObject hourObj = hourList.getJSONObject(j);
					// available equal to 1 marks the slot open; any other value, such as 0 or 2,
					// marks it closed.
					hour.available = hourObj.getInt("available") == 1 ? true : false;
					hour.time = hourObj.getString("time");
					
					inquiryDay.hours.add(hour);
				}
				
				doctor.inquiryDays.add(inquiryDay);
			}
			
			doctor.assessNum = root.getInt("assess_num");
			doctor.telPrice = root.getInt("tel_price");
			doctor.proPrice = root.getInt("pro_price");
			
			// is_good and is_quick are optional and default to false when absent.
			if (root.has("is_good"))
				doctor.isGood = root.getBoolean("is_good");
			else
				doctor.isGood = false;
			
			if (root.has("is_quick"))
				doctor.isQuick = root.getBoolean("is_quick");
			else
				doctor.isQuick = false;
			
			JSONArray proArray = root.getJSONArray("classic_pro");
			// At most the first 30 problems are kept, so a list of 45 yields 30; the star counts
			// below have no such cap.
			for (int i = 0; i < proArray.length() && i < 30; i ++) {
				JSONObject obj = proArray.getJSONObject(i);
				ClassicProblem pro = new ClassicProblem();
				pro.id = obj.getInt("id");
				pro.star = obj.getDouble("star");
				pro.ask = obj.getString("ask");
				pro.answer = obj.getString("answer");
				pro.favorNum = obj.getInt("favor_num");
				pro.time = obj.getString("time");
				doctor.classicProblems.add(pro);
			}
			
			JSONArray starArray = root.getJSONArray("star_list");
			for (int i = 0; i < starArray.length(); i ++) {
				JSONObject obj = starArray.getJSONObject(i);
				StarCount star = new StarCount();
				star.star = obj.getDouble("star");
				star.number = obj.getInt("number");
				doctor.starCountList.add(star);
			}
			
			JSONArray remarkArray = root.getJSONArray("remark_list");
			// Remarks are capped at 30 the same way as problems.
			for (int i = 0; i < remarkArray.length() && i < 30; i ++) {
				JSONObject obj = remarkArray.getJSONObject(i);
				DoctorRemark remark = new DoctorRemark();
				remark.id = obj.getInt("id");
				remark.star = obj.getDouble("star");
				remark.remark = obj.getString("remark");
				remark.time = obj.getString("time");
				doctor.remarkList.add(remark);
			}
		} catch (Exception e) {
			e.printStackTrace();
			doctor = null;
		}
		
		return new Response(doctor);
	}
	
	@Override
	public final String getPath() {
		// doctorId is inserted into the path as given, without URL encoding.
		return String.format("/api/clinic/doctor/%s/detail/", this.doctorId);
	}
}
