/*
 * Retry hook for the disease detail screen that reloads the disease using the id stored on the
 * activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import me.garsavio.GarsavioYunqi.View.OnRetryListener;

final class RetryListener implements OnRetryListener {
    final DiseaseDetailActivity activity;

    RetryListener(DiseaseDetailActivity diseasedetailactivity) {
        activity = diseasedetailactivity;
    }

    @Override
    public final void onRetry() {
        // The id is read when the retry happens, not when the listener was built.
        activity.loadDisease(activity.diseaseId);
    }
}
