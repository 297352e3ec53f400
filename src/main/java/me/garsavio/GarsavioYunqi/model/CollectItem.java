/*
 * Built from JSON by fromJson or filled in through setters. name and distance live in PlaceItem.
 * selected is local list state and is never read from JSON.
 */
package me.garsavio.GarsavioYunqi.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A hospital: listed nearby, kept in the user's collects, or nested in a doctor's profile.
 */
public final class CollectItem extends PlaceItem {
	private String id;
	/** The hospital's grade, shown above its name in the nearby list. */
	private String title;
	private String address;
	private boolean selected = false;

	/**
	 * id and name are required; title, address and distance (km) may be absent.
	 */
	public static CollectItem fromJson(JSONObject json) throws JSONException {
		CollectItem item = new CollectItem();
		item.id = json.getString("id");
		item.name = json.getString("name");
		// optString gives "" for a missing key, so title and address are never null after
		// fromJson.
		item.title = json.optString("title");
		item.address = json.optString("address");
		// A missing or non-numeric distance becomes 0.
		item.distance = json.optDouble("distance", 0);
		return item;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getTitle() {
		return title;
	}

	public final String getAddress() {
		return address;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
}
