/*
 * Keeps the AvatarActivity it was given and, on any click, asks ActivityNavigator for the
 * knowledge search limited to the type "symptom".
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * The search box over the body figure opens the search screen on symptoms.
 */
final class SearchClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    SearchClickListener(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startInputSearchKnowledgeByType(activity, "symptom");
    }
}
