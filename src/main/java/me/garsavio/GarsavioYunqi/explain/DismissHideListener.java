package me.garsavio.GarsavioYunqi.explain;

import android.content.DialogInterface;

/**
 * On cancel, hides the rows that the response handlers only ever make visible.
 */
final class DismissHideListener implements DialogInterface.OnCancelListener {
	final ExplanationSpan page;

	DismissHideListener(ExplanationSpan page) {
		this.page = page;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// 8 is View.GONE, so hidden rows take no layout space.
		page.aliasView.setVisibility(8);
		page.subtitleView.setVisibility(8);
		page.loadingLayout.setVisibility(8);
	}
}
