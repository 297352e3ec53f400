/*
 * Wraps one name returned by DatabaseInitializer.searchSuggestions; the name is fixed at
 * construction.
 */
package me.garsavio.GarsavioYunqi.data;

/**
 * A name from the bundled database that matches what the user types into system search.
 */
public final class SuggestionItem {
	private final String name;

	public SuggestionItem(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
