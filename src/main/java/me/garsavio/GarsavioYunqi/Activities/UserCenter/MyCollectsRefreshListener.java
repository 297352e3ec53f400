/*
 * Retry handler that reloads the doctor tab of the collects screen by calling loadDoctorCollects
 * again.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class MyCollectsRefreshListener implements RetryListener
{
    final MyCollectsActivity activity;
    
    MyCollectsRefreshListener(final MyCollectsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRetry() {
        this.activity.loadDoctorCollects();
    }
}
