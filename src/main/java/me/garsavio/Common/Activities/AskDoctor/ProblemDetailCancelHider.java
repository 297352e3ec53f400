package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;

final class ProblemDetailCancelHider implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // Hides the popup background when its dialog is cancelled. The value 8 is View.GONE.
        this.activity.pupBackgroundView.setVisibility(8);
        return;
    }

    ProblemDetailCancelHider(ProblemDetailActivity activity) {
        this.activity = activity;
    }

    final ProblemDetailActivity activity;
}
