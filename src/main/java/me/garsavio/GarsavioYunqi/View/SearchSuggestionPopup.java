/*
 * The dialog and its views are built once in the constructor, and show opens the same popup again
 * with whatever text is still in the field. The text watcher rewrites all three labels on every
 * edit by formatting each option string with the trimmed text. The constructor runs the watcher
 * once, so the labels are filled before the first show. Both taps and the editor action end in
 * select, which holds the empty-text rule.
 */
package me.garsavio.GarsavioYunqi.View;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

/**
 * A search box with three suggestions under it: look the typed text up among diseases (0),
 * symptoms (1) or asked questions (2). Tapping a suggestion, or the keyboard's search key for the
 * highlighted one, closes the popup and hands the text and the choice to the listener. Empty text
 * chooses nothing.
 */
public final class SearchSuggestionPopup implements TextWatcher, View.OnClickListener,
		TextView.OnEditorActionListener {
	/**
	 * Ordered like the options array and the option numbers: index 0 disease, 1 symptom, 2
	 * problem. Each string takes the text as its format argument.
	 */
	private static final int[] OPTION_TEXTS = { R.string.search_option_disease,
			R.string.search_option_symptom, R.string.search_option_problem };

	private final Dialog dialog;
	private final EditText input;
	private final TextView[] options;
	private final OnOptionSelectedListener listener;
	/**
	 * Set only by show, and used by the editor action; before the first show it is 0.
	 */
	private int highlighted;

	public SearchSuggestionPopup(Activity activity, OnOptionSelectedListener listener) {
		this.listener = listener;
		this.dialog = new Dialog(activity);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.search_suggestion_popup);
		this.input = (EditText) this.dialog.findViewById(R.id.search_suggestion_input);
		this.options = new TextView[] { (TextView) this.dialog.findViewById(R.id.search_option_disease),
				(TextView) this.dialog.findViewById(R.id.search_option_symptom),
				(TextView) this.dialog.findViewById(R.id.search_option_problem) };
		for (TextView option : this.options) {
			option.setOnClickListener(this);
		}
		this.input.addTextChangedListener(this);
		this.input.setOnEditorActionListener(this);
		// Fills the labels for the starting text, since the watcher fires only on later changes.
		afterTextChanged(this.input.getText());
	}

	/**
	 * Opens the popup with the given suggestion highlighted.
	 */
	public final void show(int option) {
		this.highlighted = option;
		for (int i = 0; i < this.options.length; i++) {
			// The highlight is a background color set only here, so it does not follow taps or
			// typing.
			this.options[i].setBackgroundColor(i == option ? Color.LTGRAY : Color.TRANSPARENT);
		}
		this.dialog.show();
	}

	private void select(int option) {
		String text = this.input.getText().toString().trim();
		// Text of only spaces trims to empty, so the popup stays open and the listener is not
		// called.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		this.dialog.dismiss();
		this.listener.onOptionSelected(text, option);
	}

	@Override
	public final void onClick(View view) {
		for (int i = 0; i < this.options.length; i++) {
			if (this.options[i] == view) {
				select(i);
			}
		}
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Every editor action goes to the highlighted option, whatever its actionId, and returning
		// true marks the action as handled.
		select(this.highlighted);
		return true;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		for (int i = 0; i < this.options.length; i++) {
			// For example, typing " fever " formats each label with "fever"; empty text still
			// fills the labels, with nothing in the slot.
			this.options[i].setText(this.input.getContext().getString(OPTION_TEXTS[i], text));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
