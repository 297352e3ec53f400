/*
 * A tap on the attached view cancels the ExplanationSpan's popup dialog, the same behaviour as
 * CancelDialogClickListener.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.view.View;

final class CancelDialogClickListenerTwo implements View.OnClickListener {
    final ExplanationSpan page;

    CancelDialogClickListenerTwo(ExplanationSpan page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.popupDialog.cancel();
    }
}
