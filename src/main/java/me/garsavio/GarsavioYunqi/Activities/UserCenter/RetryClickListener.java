/*
 * Routes a list's retry action to the activity's loadFirstPage method.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class RetryClickListener implements RetryListener {
    final MyCollectsActivity activity;

    RetryClickListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadFirstPage();
    }
}
