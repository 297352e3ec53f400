/*
 * Handles the finish button. Non-empty text goes to onSend, then the keyboard is hidden, the fake
 * panel returns, and the field is cleared and loses focus.
 */
package me.garsavio.Common.inputbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FinishEditListener implements View.OnClickListener {
	final AskBottomBar panel;

	FinishEditListener(AskBottomBar panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		String content = this.panel.editText.getText().toString();
		// Empty text is never sent, but the panel still closes in that case.
		if ((!TextUtils.isEmpty(content)) && (this.panel.callback != null)) {
			this.panel.callback.onSend(content);
		}
		InputMethodManager mgr = (InputMethodManager) this.panel.editText
				.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(this.panel.editText.getWindowToken(), 0);
		this.panel.editPanelFake.setVisibility(View.VISIBLE);
		this.panel.editPanel.setVisibility(View.GONE);
		// Clearing happens after onSend has taken the string, so the callback gets the full
		// content.
		this.panel.editText.setText("");
		this.panel.editText.clearFocus();
	}
}
