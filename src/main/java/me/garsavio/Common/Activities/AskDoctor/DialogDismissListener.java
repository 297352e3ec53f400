/*
 * Click handler that cancels the dialog it was built with; it also stores the activity in a field,
 * but onClick never reads it.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    DialogDismissListener(ProblemDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }

    final ProblemDetailActivity activity;
    private final Dialog dialog;
}
