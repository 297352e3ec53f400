/*
 * Wraps a single final string and holds no other state.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * One row of text in an indexed list.
 */
public final class IndexableString {
	public final String text;

	public IndexableString(String text) {
		this.text = text;
	}
}
