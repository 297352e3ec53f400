/*
 * Updates the selection first. Only when the access$2400 check returns true does it run
 * access$2500 and then reload the disease list.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final PossibleDiseaseListActivity activity;
    SubmitClickListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView) {
        activity.updateSelection();
        if (PossibleDiseaseListActivity.access$2400(activity))
        {
            PossibleDiseaseListActivity.access$2500(activity);
            activity.loadDiseases();
        }
    }
}
