/*
 * Starts editing when the fake field is tapped. It hides the fake panel, shows the real one,
 * focuses the real field and asks for the soft keyboard, then calls onEditFocus.
 */
package me.garsavio.Common.inputbar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EditTextClickListener implements View.OnClickListener {
	final AskBottomBar panel;

	EditTextClickListener(AskBottomBar panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		this.panel.editPanelFake.setVisibility(View.GONE);
		this.panel.editPanel.setVisibility(View.VISIBLE);
		// Focus comes before showSoftInput, because the input method opens for the focused view.
		this.panel.editText.requestFocus();
		InputMethodManager mgr = (InputMethodManager) this.panel.editText
				.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(this.panel.editText, 0);

		if (this.panel.callback != null)
			this.panel.callback.onEditFocus();
	}
}
