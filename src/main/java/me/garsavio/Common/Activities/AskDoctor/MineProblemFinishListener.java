/*
 * Dialog button handler that finishes MineProblemDetailActivity whichever button is pressed, since
 * onClick reads neither the dialog nor the button index.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;

final class MineProblemFinishListener implements DialogInterface.OnClickListener {
    MineProblemFinishListener(MineProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int witch) {
        activity.finish();
    }

    final MineProblemDetailActivity activity;
}
