/*
 * SearchSuggestionPopup calls this after closing, always with trimmed, non-empty text.
 */
package me.garsavio.GarsavioYunqi.View;

public interface OnOptionSelectedListener {
	/**
	 * text is the query typed; option is the row chosen (0 diseases, 1 symptoms, 2 questions).
	 */
	void onOptionSelected(String text, int option);
}
