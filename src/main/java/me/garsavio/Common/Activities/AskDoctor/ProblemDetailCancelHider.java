/*
 * Cancel listener bound to a ProblemDetailActivity; it never reads its dialog argument, so one
 * instance behaves the same for any dialog it is attached to.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;
import android.view.View;

final class ProblemDetailCancelHider implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // Hides the popup background when its dialog is cancelled.
        this.activity.pupBackgroundView.setVisibility(View.GONE);
        return;
    }

    ProblemDetailCancelHider(ProblemDetailActivity activity) {
        this.activity = activity;
    }

    final ProblemDetailActivity activity;
}
