/*
 * Click listener that cancels the given ExplanationSpan's popup dialog when its view is tapped.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
    final ExplanationSpan page;

    CancelDialogClickListener(ExplanationSpan page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.popupDialog.cancel();
    }
}
