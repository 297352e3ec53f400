/*
 * A tap starts the related-content screen for the problem id stored on AskDocPaidResponseActivity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * Opens what relates to the problem just asked.
 */
final class RelatedInfoClickListener implements View.OnClickListener {
    final AskDocPaidResponseActivity activity;

    RelatedInfoClickListener(AskDocPaidResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startRelatedInfo(this.activity, this.activity.problemId);
    }
}
