/*
 * Starts the activity's search on click through Activity.onSearchRequested.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class SearchButtonListener implements View.OnClickListener {
    final AvatarActivity activity;
    SearchButtonListener(AvatarActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView) {
        activity.onSearchRequested();
    }
}
