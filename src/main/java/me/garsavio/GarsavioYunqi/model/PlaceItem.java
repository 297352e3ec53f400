/*
 * Subclasses write name and distance directly. Other code can only read them through the final
 * getters.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * A place in the nearby lists: a name and its distance in kilometres. NearbyPlacesAdapter picks
 * the row layout by subclass.
 */
public abstract class PlaceItem {
	protected String name;
	protected double distance;

	public final String getName() {
		return name;
	}

	public final double getDistance() {
		return distance;
	}
}
