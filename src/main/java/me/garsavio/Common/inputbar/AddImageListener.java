/*
 * Forwards taps on the bar's add-image button to the callback's onAddImage, and does nothing while
 * no callback is set.
 */
package me.garsavio.Common.inputbar;

import android.view.View;

final class AddImageListener implements View.OnClickListener {
	final AskBottomBar panel;

	AddImageListener(AskBottomBar panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		if (this.panel.callback != null)
			this.panel.callback.onAddImage();
	}
}
