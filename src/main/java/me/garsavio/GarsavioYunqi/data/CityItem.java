/*
 * One row of the cities or provinces table: its _id and its name.
 */
package me.garsavio.GarsavioYunqi.data;

/**
 * A city or a province from the bundled database.
 */
public final class CityItem {
	public int id;
	public String name;
}
