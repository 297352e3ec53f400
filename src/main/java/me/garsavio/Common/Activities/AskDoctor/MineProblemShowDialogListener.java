/*
 * Click handler that ignores the clicked view and opens the activity's managed dialog with id 823
 * through Activity.showDialog.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class MineProblemShowDialogListener implements View.OnClickListener {
    MineProblemShowDialogListener(MineProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDialog(823);
    }

    final MineProblemDetailActivity activity;
}
