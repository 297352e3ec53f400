/*
 * When its dialog is cancelled, stops the span's pending request through
 * ExplanationSpan.cancelRequest and hides the loading layout.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.content.DialogInterface;
import android.view.View;

final class DismissCancelListener implements DialogInterface.OnCancelListener {
    final ExplanationSpan page;

    DismissCancelListener(ExplanationSpan page) {
        this.page = page;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ExplanationSpan.cancelRequest(page);
        page.loadingLayout.setVisibility(View.GONE);
    }
}
