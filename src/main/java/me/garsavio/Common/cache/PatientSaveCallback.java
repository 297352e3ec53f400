/*
 * Handles the response to saving a patient profile. The returned patient is merged into
 * PatientCache's list, the list is written to the cache file, and the caller's ErrorCallback is
 * told the outcome, with null meaning success.
 */
package me.garsavio.Common.cache;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class PatientSaveCallback implements RequestCallback {
	final PatientCache cache;
	private final ErrorCallback callback;

	PatientSaveCallback(PatientCache cache, ErrorCallback callback) {
		this.cache = cache;
		this.callback = callback;
	}

	@Override
	public final void onFailure(Request request, Exception e) {
		if (this.callback != null)
			this.callback.onError(e);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// Update the cached patient with the same id, or add it as the selected one.
		Patient patient = (Patient) response.getData();
		ArrayList patients = (ArrayList) cache.load();
		boolean foundPatient = false;
		// Matching is by id. A match copies every field except selected, so the cached patient
		// keeps its selection state.
		if ((patients != null) && (patients.size() > 0)) {
			Iterator iterator = patients.iterator();
			while (iterator.hasNext()) {
				Patient cachedPatient = (Patient) iterator.next();
				if (patient.id != cachedPatient.id)
					continue;
				cachedPatient.age = patient.age;
				cachedPatient.birthday = patient.birthday;
				cachedPatient.id = patient.id;
				cachedPatient.name = patient.name;
				cachedPatient.sex = patient.sex;
				cachedPatient.type = patient.type;
				foundPatient = true;
				break;
			}
		}
		// load() leaves cache.data as the same list it returned, or null when nothing could be
		// parsed, in which case a new list is started. Every existing entry is cleared, so the
		// newly added patient becomes the only selected one.
		if (!foundPatient) {
			if (cache.data == null)
				cache.data = new ArrayList();
			Iterator iterator = ((ArrayList) cache.data).iterator();
			while (iterator.hasNext())
				((Patient) iterator.next()).selected = false;
			((ArrayList) cache.data).add(patient);
			patient.selected = true;
		}
		cache.save();
		// onError(null) signals success here; failures arrive through onFailure with the exception
		// instead.
		if (this.callback != null)
			this.callback.onError(null);
	}
}
