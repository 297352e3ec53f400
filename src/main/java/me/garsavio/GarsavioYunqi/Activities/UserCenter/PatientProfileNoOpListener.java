/*
 * Retry handler whose onRetry does nothing, so a retry request on the profile screen has no
 * effect.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class PatientProfileNoOpListener implements RetryListener
{
    final PatientProfileInfoActivity activity;
    
    PatientProfileNoOpListener(final PatientProfileInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRetry() {
    }
}
