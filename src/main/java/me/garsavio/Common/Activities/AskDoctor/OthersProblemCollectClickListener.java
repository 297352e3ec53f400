/*
 * Click handler that ignores the clicked view and hands the collect action to
 * OthersProblemDetailActivity, where the request and its outcome are handled.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class OthersProblemCollectClickListener implements View.OnClickListener {
    OthersProblemCollectClickListener(OthersProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calls requestCollect with true. OthersProblemUncollectClickListener passes false instead.
        activity.requestCollect(true);
    }

    final OthersProblemDetailActivity activity;
}
