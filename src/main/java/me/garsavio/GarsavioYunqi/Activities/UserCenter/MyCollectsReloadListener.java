/*
 * Retry handler that reloads the hospital tab of the collects screen by calling
 * loadHospitalCollects again.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class MyCollectsReloadListener implements RetryListener
{
    final MyCollectsActivity activity;
    
    MyCollectsReloadListener(final MyCollectsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRetry() {
        this.activity.loadHospitalCollects();
    }
}
