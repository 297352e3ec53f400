package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class MineProblemRefreshClickListener implements View.OnClickListener {
    MineProblemRefreshClickListener(MineProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the activity's access$1400 with no other arguments.
        MineProblemDetailActivity.access$1400(activity);
    }

    final MineProblemDetailActivity activity;
}
