/*
 * An immutable pair of id and name read from the bundled database.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * A disease from the bundled database; its id opens the disease detail page.
 */
public final class Disease {
	private final int id;
	private final String name;

	public Disease(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}
}
