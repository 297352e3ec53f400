/*
 * GETs the pay data for one doctor in one clinic and leaves parsing to
 * PayInfoRequest.parsePayData. Its result is wrapped unchanged as the Response data.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Loads the pay data for asking one chosen doctor (balance, the doctor's price, notice), before
 * any problem exists; problemId is then empty and the answer names the problem opened for the
 * question ("problem_id"), which the order is made for.
 */
public final class DoctorInfoRequest extends Request {
	private String doctorId;
	private int clinicId;
	private String problemId;

	public DoctorInfoRequest(String doctorId, int clinicId, String problemId, RequestCallback callback) {
		super(callback);
		this.doctorId = doctorId;
		this.clinicId = clinicId;
		this.problemId = problemId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String content) {
		return new Response(PayInfoRequest.parsePayData(content));
	}

	@Override
	public final String getPath() {
		// problemId is URL-encoded but doctorId is not. With doctorId "d1", clinicId 3 and an
		// empty problemId, the path is "/api/clinic/doctor/d1/pay_info/?clinic_no=3&problem_id=",
		// which ends in an empty query value.
		return String.format("/api/clinic/doctor/%s/pay_info/?clinic_no=%d&problem_id=%s",
				this.doctorId, this.clinicId, URLEncoder.encode(this.problemId));
	}
}
