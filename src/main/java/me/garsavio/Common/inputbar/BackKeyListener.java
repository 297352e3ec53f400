/*
 * Cancels editing when the back key is released in the real edit field: it swaps back to the fake
 * panel and then calls onEditCancel.
 */
package me.garsavio.Common.inputbar;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
	final AskBottomBar panel;

	BackKeyListener(AskBottomBar panel) {
		this.panel = panel;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// 1 and 4 are KeyEvent.ACTION_UP and KEYCODE_BACK, so each press acts once, on release.
		if ((event.getAction() == 1) && (keyCode == 4)) {
			this.panel.editPanel.setVisibility(View.GONE);
			this.panel.editPanelFake.setVisibility(View.VISIBLE);
			if (this.panel.callback != null)
				this.panel.callback.onEditCancel();
		}
		// Returning false leaves the event unconsumed, so normal back handling still runs.
		return false;
	}
}
