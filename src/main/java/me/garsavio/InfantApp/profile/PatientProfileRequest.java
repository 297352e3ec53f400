/*
 * Fetches the profile list with a GET to "/api/yuer/patient_profile/" and flattens the JSON reply
 * into Patient objects. They come in order: the "child" object, the "parent" object, then each
 * element of "other_items". Each field is copied only when its key is present.
 */
package me.garsavio.InfantApp.profile;

import java.util.ArrayList;

import me.garsavio.Common.cache.Patient;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatientProfileRequest extends Request {
	public PatientProfileRequest(RequestCallback requestcallback) {
		super(requestcallback);
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final Response parseResponse(String result) {
		// Both returns share this list, so a parse failure still yields whatever entries were
		// added before it.
		ArrayList<Patient> as = new ArrayList<Patient>();
		try {
			JSONObject jsonobject = new JSONObject(result);
			Patient patient = new Patient();
			// A missing "child" or "parent" object throws and ends parsing. For example, a reply
			// with no "parent" yields a list holding only the child.
			JSONObject json = jsonobject.getJSONObject("child");
			if (json.has("name"))
				patient.name = json.getString("name");
			if (json.has("birthday"))
				patient.birthday = json.getString("birthday");
			// getInt throws if id is not numeric, which also ends parsing early.
			if (json.has("id"))
				patient.id = json.getInt("id");
			if (json.has("sex"))
				patient.sex = json.getString("sex");
			if (json.has("age"))
				patient.age = json.getString("age");
			// type of the child entry
			patient.type = 3;
			as.add(patient);
			Patient patient1 = new Patient();
			json = jsonobject.getJSONObject("parent");
			if (json.has("name"))
				patient1.name = json.getString("name");
			if (json.has("birthday"))
				patient1.birthday = json.getString("birthday");
			if (json.has("id"))
				patient1.id = json.getInt("id");
			if (json.has("sex"))
				patient1.sex = json.getString("sex");
			if (json.has("age"))
				patient1.age = json.getString("age");
			// type of the parent entry
			patient1.type = 2;
			as.add(patient1);
			JSONArray jsonarray = jsonobject.getJSONArray("other_items");
			int i = 0;
			// Walks other_items by index up to its length. These entries are not given a type
			// here.
			do {
				if (i >= jsonarray.length())
					break;
				Patient patient3 = new Patient();
				JSONObject json1 = jsonarray.getJSONObject(i);
				if (json1.has("name"))
					patient3.name = json1.getString("name");
				if (json1.has("birthday"))
					patient3.birthday = json1.getString("birthday");
				if (json1.has("id"))
					patient3.id = json1.getInt("id");
				if (json1.has("sex"))
					patient3.sex = json1.getString("sex");
				if (json1.has("age"))
					patient3.age = json1.getString("age");
				as.add(patient3);
				i++;
			} while (true);
		} catch (JSONException jsonexception) {
			return new Response(as);
		}
		return new Response(as);
	}

	@Override
	public final String getPath() {
		return "/api/yuer/patient_profile/";
	}
}
