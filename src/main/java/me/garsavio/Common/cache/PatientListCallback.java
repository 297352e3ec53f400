/*
 * Adapts a list request's result to a LoadCallback. On success it passes the response data, cast
 * to a list, with a null exception; on failure it passes null data and the exception. A null
 * callback turns both outcomes into no-ops.
 */
package me.garsavio.Common.cache;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class PatientListCallback implements RequestCallback {

	private final LoadCallback callback;
	final PatientCache cache;

	PatientListCallback(PatientCache cache, LoadCallback callback) {
		this.cache = cache;
		this.callback = callback;
	}

	@Override
	public final void onFailure(Request request, Exception e) {
		if (this.callback != null)
			this.callback.onResult(null, e);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		ArrayList patients = (ArrayList) response.getData();

		if (this.callback != null)
			this.callback.onResult(patients, null);
	}
}
