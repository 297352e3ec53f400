/*
 * Cancel listener whose onCancel has an empty body, so cancelling a dialog that uses it triggers
 * nothing further.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;

final class ProblemDetailCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    ProblemDetailCancelListener(ProblemDetailActivity activity) {
        this.activity = activity;
    }

    final ProblemDetailActivity activity;
}
