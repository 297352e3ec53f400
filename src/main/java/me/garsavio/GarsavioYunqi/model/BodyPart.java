/*
 * An immutable pair of id and name; both fields are final and public.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * A body part from the bundled database; the ids are the ones the body figure's region maps open.
 */
public final class BodyPart {
	public final int id;
	public final String name;

	public BodyPart(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
