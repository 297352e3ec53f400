/*
 * Plain record of one patient, with a flag marking the currently selected one; PatientCache writes
 * each record to its cache file through toJson.
 */
package me.garsavio.Common.cache;

import org.json.JSONException;
import org.json.JSONObject;

public final class Patient {
	public String age;
	public String birthday;
	public String name;
	public boolean selected = false;
	public String sex;
	public int type = 1;
	public int id;

	public final JSONObject toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("id", this.id);
			json.put("name", this.name);
			json.put("age", this.age);
			json.put("sex", this.sex);
			json.put("birthday", this.birthday);
			json.put("type", this.type);
			json.put("selected", this.selected);
		} catch (JSONException e) {
			// On a JSON error the method returns null rather than a partly filled object.
			e.printStackTrace();
			json = null;
		}
		return json;
	}
}
