/*
 * Tap handler that reruns KnowledgeDetailActivity.loadData; onFailure attaches it to the empty
 * view.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final KnowledgeDetailActivity activity;

    RetryClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadData();
    }
}
