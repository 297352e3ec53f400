/*
 * Pairs a fixed title with a mutable ticked flag, which callers change through setSelected and
 * read through isSelected.
 */
package me.garsavio.GarsavioYunqi.data;

/**
 * An extra symptom the user can tick to narrow the possible diseases. New choices are unticked.
 */
public final class SymptomChoice {
	private final String title;
	private boolean selected = false;

	public SymptomChoice(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
}
