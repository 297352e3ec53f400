/*
 * Opens the knowledge search input through ActivityNavigator with "symptom" passed as the type
 * key.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class SymptomSelectClickListener implements View.OnClickListener {
    final SymptomListActivity activity;
    SymptomSelectClickListener(SymptomListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView)
    {
        ActivityNavigator.startInputSearchKnowledgeByType(activity, "symptom");
    }
}
