/*
 * id, name and type are fixed at construction. Only prefix changes, and it stays null until
 * setPrefix is called.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * A symptom from the bundled database. The prefix, the first letter of the name's pinyin, is
 * filled in when the list is sorted.
 */
public final class Symptom {
	private final int id;
	private final String name;
	/**
	 * type is stored as given; nothing here checks its range.
	 */
	private final int type;
	private String prefix;

	public Symptom(int id, String name, int type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final int getType() {
		return type;
	}

	public final String getPrefix() {
		return prefix;
	}

	public final void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
