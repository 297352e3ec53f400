/*
 * Both public constructors look the views up from the window's decor view, so the activity or
 * dialog must have its content set first. The field's text watcher calls the listener, and the
 * screen drives the rest: showError turns the title red, setTitle restores the title's original
 * colors, and clearInput empties the field for another try.
 */
package me.garsavio.GarsavioYunqi.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

/**
 * The PIN entry of a screen or dialog: a title (pin_title) over a digit field (pin_input). When
 * the fourth digit is typed, the PIN goes to the listener.
 */
public final class PinCodeView implements TextWatcher {
	private static final int PIN_LENGTH = 4;

	private final TextView title;
	private final EditText input;
	/**
	 * The title's colors as laid out, saved so that setTitle can undo the red of showError.
	 */
	private final ColorStateList titleColors;
	private final PinInputListener listener;

	public PinCodeView(Activity activity, PinInputListener listener) {
		this(activity.getWindow().getDecorView(), listener);
	}

	public PinCodeView(Dialog dialog, PinInputListener listener) {
		this(dialog.getWindow().getDecorView(), listener);
	}

	private PinCodeView(View root, PinInputListener listener) {
		this.listener = listener;
		this.title = (TextView) root.findViewById(R.id.pin_title);
		this.input = (EditText) root.findViewById(R.id.pin_input);
		this.titleColors = this.title.getTextColors();
		this.input.addTextChangedListener(this);
	}

	public final void setTitle(int textId) {
		this.title.setTextColor(this.titleColors);
		this.title.setText(textId);
	}

	public final void showError(int textId) {
		this.title.setTextColor(Color.RED);
		this.title.setText(textId);
	}

	public final void clearInput() {
		// Emptying the field does not call the listener, because only a length of four does.
		this.input.setText("");
	}

	public final void showKeyboard() {
		// Takes focus first, so the keyboard opens for this field.
		this.input.requestFocus();
		InputMethodManager manager = (InputMethodManager) this.input.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(this.input, 0);
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Fires on each change that leaves exactly four characters. Typing the fourth digit fires
		// once, and deleting back to three and retyping fires again. Longer text never fires, so
		// five characters wait until they are cut back to four.
		if (s.length() == PIN_LENGTH) {
			this.listener.onPinInput(s.toString());
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
