/*
 * Hides the age panel and applies the age, like the closing branch of AgePanelToggleListener, even
 * when the panel is already hidden.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class AreaClickListener implements View.OnClickListener
{
    final PossibleDiseaseListActivity activity;
    AreaClickListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView)
    {
        activity.agePanel.setVisibility(View.GONE);
        activity.applyAge();
    }
}
