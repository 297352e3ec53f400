/*
 * Passes a click straight to the activity's access$2000 helper without adding any logic.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener
{
    final PossibleDiseaseListActivity activity;
    HistoryClickListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View arg0)
    {
        PossibleDiseaseListActivity.access$2000(activity);
    }
}
