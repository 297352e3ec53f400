/*
 * onKeyPreIme is called before the input method handles the key, which lets the listener see back
 * presses that an open soft keyboard would otherwise consume.
 */
package me.garsavio.GarsavioYunqi.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that hands the back key to a listener before the soft keyboard takes it. The
 * listener's result decides whether the key is used up.
 */
public class CaptureBackKeyEditText extends EditText {
	private OnKeyListener backKeyListener;

	public CaptureBackKeyEditText(Context context) {
		super(context);
	}

	public CaptureBackKeyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CaptureBackKeyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setOnBackKeyListener(OnKeyListener listener) {
		this.backKeyListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only back goes to the listener, for both key down and key up events. Any other key, a
		// missing listener, or a listener returning false falls through to EditText's own
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.backKeyListener != null
				&& this.backKeyListener.onKey(this, keyCode, event)) {
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
