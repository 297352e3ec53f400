/*
 * Reloads the disease list by calling the activity's loadDiseases whenever the list's retry action
 * fires.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class DiseaseRefreshCallback implements RetryListener {
    final PossibleDiseaseListActivity activity;
    DiseaseRefreshCallback(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onRetry() {
        activity.loadDiseases();
    }
}
