/*
 * Starts the activity's search on click through Activity.onSearchRequested.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class SymptomSearchClickListener implements View.OnClickListener {
    final SymptomListActivity activity;
    SymptomSearchClickListener(SymptomListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView)
    {
        activity.onSearchRequested();
    }
}
