/*
 * Sends a POST to the patient profile's delete path. The reply body is never parsed, and
 * parseResponse hands back null instead of a Response.
 */
package me.garsavio.GarsavioYunqi.api;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

/**
 * Deletes one patient profile of the user. The caller drops the profile from its list once the
 * call went through.
 */
public final class DeletePatientRequest extends Request {
	/**
	 * Formatted with %d into the path, so a patientId of 42 gives
	 * "/api/patient_profile/42/delete/".
	 */
	private int patientId;

	public DeletePatientRequest(int patientId, RequestCallback callback) {
		super(callback);
		this.patientId = patientId;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	public final String getPath() {
		return String.format("/api/patient_profile/%d/delete/", this.patientId);
	}

	@Override
	protected final Response parseResponse(String content) {
		return null;
	}
}
