/*
 * Sets only the PlaceItem fields; a pharmacy has no id or address.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * A pharmacy found near the user.
 */
public final class PharmacyItem extends PlaceItem {
	public PharmacyItem(String name, double distance) {
		this.name = name;
		this.distance = distance;
	}
}
