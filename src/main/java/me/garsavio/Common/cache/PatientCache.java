/*
 * Singleton cache of the patient list, stored as a JSON array in a file through FileBackedCache.
 * addPatient and fetchPatients send server requests through the shared store. Their callbacks
 * either merge a saved patient into the cache (PatientSaveCallback) or hand the fetched list to
 * the caller (PatientListCallback). setPatients replaces the list, carries the selection over by
 * id and writes the file.
 */
package me.garsavio.Common.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.GarsavioYunqi.api.PatientProfileRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatientCache extends FileBackedCache {
	/**
	 * Created on the first getInstance call and shared by every caller, so its in-memory list is
	 * app-wide.
	 */
	private static PatientCache instance = null;

	public static PatientCache getInstance() {
		if (instance == null)
			instance = new PatientCache();
		return instance;
	}

	@Override
	protected final Object parse(String value) {
		return parseList(value);
	}

	@Override
	protected final String serialize(Object values) {
		// Expects a list of Patient objects; each one is written through Patient.toJson, in list
		// order.
		ArrayList patients = (ArrayList) values;
		JSONArray array = new JSONArray();
		Iterator iterator = patients.iterator();
		while (iterator.hasNext()) {
			Patient patient = (Patient) iterator.next();
			JSONObject json = patient.toJson();
			array.put(json);
		}
		return array.toString();
	}

	/**
	 * Builds one Patient per array element. It returns null if the text is not a JSON array or if
	 * an element is not an object, and load then yields null.
	 */
	private static ArrayList parseList(String value) {
		ArrayList patients = new ArrayList();
		try {
			JSONArray array = new JSONArray(value);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Patient patient = new Patient();
				// A missing or mistyped field only stops filling this patient. Fields read so far
				// are kept, the rest keep their defaults (type 1, not selected), and the patient
				// is still added.
				try {
					patient.id = json.getInt("id");
					patient.name = json.getString("name");
					patient.age = json.getString("age");
					patient.sex = json.getString("sex");
					patient.birthday = json.getString("birthday");
					patient.type = json.getInt("type");
					patient.selected = json.getBoolean("selected");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				patients.add(patient);
			}
			return patients;
		} catch (JSONException e) {
			patients = null;
		}
		return patients;
	}

	/**
	 * The response is merged into the cache by PatientSaveCallback. The callback gets
	 * onError(null) on success or the exception on failure.
	 */
	public final void addPatient(Context context, int patientId, String name, String sex, String birthday,
			int type, ErrorCallback callback) {
		PullTask store = getStore(context);
		PatientProfileRequest request = new PatientProfileRequest(patientId, name, birthday, sex, type,
				new PatientSaveCallback(this, callback));
		store.sendRequest(request);
	}

	/**
	 * Results go to the callback only; the fetched list is stored only if the caller passes it to
	 * setPatients.
	 */
	public final void fetchPatients(Context context, LoadCallback callback) {
		PullTask store = getStore(context);
		me.garsavio.InfantApp.profile.PatientProfileRequest request = new me.garsavio.InfantApp.profile.PatientProfileRequest(new PatientListCallback(this, callback));
		store.sendRequest(request);
	}

	public final void setPatients(ArrayList patients) {
		// Keep the previously selected patient selected in the new list.
		int selectedId = -1;
		ArrayList cached = (ArrayList) load();
		if (cached != null) {
			Iterator iterator = cached.iterator();
			while (iterator.hasNext()) {
				Patient patient = (Patient) iterator.next();
				if (patient.selected) {
					selectedId = patient.id;
					break;
				}
			}
		}
		// Example: the cache holds ids 3 and 7 with 7 selected, and the new list holds ids 5 and
		// 7; afterwards 7 is selected and 5 cleared. If 7 were absent, every patient in the new
		// list would end unselected. With no earlier selection, the new list's own flags are kept.
		this.data = patients;
		if (selectedId != -1) {
			Iterator iterator = ((ArrayList) this.data).iterator();
			while (iterator.hasNext()) {
				Patient patient = (Patient) iterator.next();
				if (patient.id == selectedId) {
					patient.selected = true;
				} else
					patient.selected = false;
			}
		}
		save();
	}
}
