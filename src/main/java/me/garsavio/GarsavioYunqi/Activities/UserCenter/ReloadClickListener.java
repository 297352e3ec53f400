/*
 * Routes a list's retry action to the activity's retryLoad method.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ReloadClickListener implements RetryListener {
    final MyCollectsActivity activity;

    ReloadClickListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.retryLoad();
    }
}
