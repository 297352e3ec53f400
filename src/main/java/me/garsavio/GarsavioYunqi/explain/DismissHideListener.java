/*
 * When its dialog is cancelled, sets the alias, subtitle and loading rows back to GONE, so the
 * next successful lookup starts from hidden rows.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.content.DialogInterface;
import android.view.View;

final class DismissHideListener implements DialogInterface.OnCancelListener {
	final ExplanationSpan page;

	DismissHideListener(ExplanationSpan page) {
		this.page = page;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Hidden rows take no layout space.
		page.aliasView.setVisibility(View.GONE);
		page.subtitleView.setVisibility(View.GONE);
		page.loadingLayout.setVisibility(View.GONE);
	}
}
