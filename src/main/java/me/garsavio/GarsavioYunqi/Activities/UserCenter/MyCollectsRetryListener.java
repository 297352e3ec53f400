/*
 * Reloads MyCollectsActivity when its error state's retry control is used, such as after
 * MyCollectsCallback showed list_history_failed2.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class MyCollectsRetryListener implements RetryListener {
    final MyCollectsActivity activity;

    MyCollectsRetryListener(MyCollectsActivity myCollectsActivity) {
        this.activity = myCollectsActivity;
    }

    @Override
    public final void onRetry() {
        this.activity.reload();
    }
}
