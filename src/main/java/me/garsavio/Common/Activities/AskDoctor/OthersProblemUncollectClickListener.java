/*
 * Click handler that ignores the clicked view and hands the uncollect action to
 * OthersProblemDetailActivity, where the request and its outcome are handled.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class OthersProblemUncollectClickListener implements View.OnClickListener {
    OthersProblemUncollectClickListener(OthersProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calls requestCollect with false. OthersProblemCollectClickListener passes true instead.
        activity.requestCollect(false);
    }

    final OthersProblemDetailActivity activity;
}
