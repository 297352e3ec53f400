/*
 * Commit listener that stores the selected type name as the activity's appendText, so the value is
 * in place before submitProblem runs.
 */
package me.garsavio.Common.Activities.AskDoctor;

import me.garsavio.Common.dialog.CommitListener;

final class MineProblemTextCallback implements CommitListener {
    @Override
    public void onTypeSelected(String name) {
        activity.appendText = name;
        activity.submitProblem();
    }

    MineProblemTextCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    final MineProblemDetailActivity activity;
}
