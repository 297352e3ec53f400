package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class MineProblemRefreshClickListener implements View.OnClickListener {
    MineProblemRefreshClickListener(MineProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the activity's checkAndSubmit with no other arguments.
        activity.checkAndSubmit();
    }

    final MineProblemDetailActivity activity;
}
